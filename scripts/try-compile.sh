#!/usr/bin/env bash
# Developer aid: compiles the given source files/folders (relative to the repo) against what the last full
# build compiled (target/classes, its class path) into /tmp/tc-NAME, with R made afresh from src/main/res.
# Usage: scripts/try-compile.sh NAME PATH...
set -euo pipefail
cd "$(dirname "$0")/.."
name=$1; shift
out=/tmp/tc-$name; rm -rf "$out"; mkdir -p "$out/gen" "$out/classes"
m2=${M2_REPO:-$HOME/.m2/repository}; kv=2.2.21
fw=/usr/share/android-framework-res/framework-res.apk
res=(); while read -r d; do res+=(-S "$d"); done < target/android/res-dirs.txt
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$fw" -J "$out/gen" 2>&1 | grep -v "skipping file" || true
[ -f "$out/gen/com/zenrifen/app/R.java" ] || { echo "aapt failed"; exit 1; }
cp="target/classes:$(cat target/classpath.txt)"
kc="$m2/org/jetbrains/kotlin/kotlin-compiler-embeddable/$kv/kotlin-compiler-embeddable-$kv.jar:$m2/org/jetbrains/kotlin/kotlin-stdlib/$kv/kotlin-stdlib-$kv.jar:$m2/org/jetbrains/kotlin/kotlin-script-runtime/$kv/kotlin-script-runtime-$kv.jar:$m2/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$m2/org/jetbrains/kotlin/kotlin-daemon-embeddable/$kv/kotlin-daemon-embeddable-$kv.jar:$m2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$m2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$m2/org/jetbrains/annotations/13.0/annotations-13.0.jar"
srcs=$(find "$@" "$out/gen/com/zenrifen/app/R.java" -name '*.kt' -o -name '*.java' | sort -u)
kts=$(echo "$srcs" | grep '\.kt$' || true); javas=$(echo "$srcs" | grep '\.java$' || true)
rc=0
if [ -n "$kts" ]; then
  java -Xmx3g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
    -Xplugin="$m2/org/jetbrains/kotlin/kotlin-parcelize-compiler/$kv/kotlin-parcelize-compiler-$kv.jar" \
    -cp "$cp" -d "$out/classes" $srcs 2>&1 | grep -v '^warning' || true
  [ "${PIPESTATUS[0]}" = 0 ] || rc=1
fi
if [ -n "$javas" ]; then
  javac -nowarn -Xlint:none -Xmaxerrs 500 -encoding UTF-8 -cp "$out/classes:$cp" -d "$out/classes" $javas 2>&1 | grep -v '^Note:' || rc=$?
fi
echo "try-compile: $(echo "$kts" | grep -c . || true) kt, $(echo "$javas" | grep -c . || true) java; see above for errors"
