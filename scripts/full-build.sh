#!/usr/bin/env bash
# Developer aid: a full Maven build (compile and test-compile, no tests run) into /tmp/fb-NAME, apart from target/.
# Usage: scripts/full-build.sh NAME [more mvn args]
set -euo pipefail
cd "$(dirname "$0")/.."
name=$1; shift
mvn -B -q -Dbuild.dir=/tmp/fb-$name test-compile "$@"
