#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks the AARs that maven-dependency-plugin copied (BUILD/aars, BUILD/test-aars) and puts their
   classes.jar and libs/*.jar classes into BUILD/classes (test ones into BUILD/test-classes).
2. Rewrites a copy of each AAR's res/ so that Debian's aapt (API 29 framework) links it.
3. Runs aapt over src/main/res and those copies: BUILD/generated-sources/aapt/com/zenrifen/app/R.java,
   BUILD/android/R.txt and BUILD/android/resources.ap_ (Robolectric's binary resources).
4. Writes each library's R class from its R.txt with the ids aapt gave.
5. Copies src/main/java and stubs/android/java into BUILD/src-included, less every path that a line of
   excludes/*.txt names (Ant-style patterns: ** any folders, * any name part); likewise src/test/java
   into BUILD/test-included, less the lines that start with test/ (paths below src/test/java).
6. Writes com/android/tools/test_config.properties for Robolectric.
Usage: prepare.py BUILD_DIR FRAMEWORK_RES_APK
"""
import fnmatch, glob, hashlib, os, re, shutil, subprocess, sys, zipfile
from xml.dom import minidom

BUILD, FRAMEWORK = os.path.abspath(sys.argv[1]), sys.argv[2]
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PACKAGE = "com.zenrifen.app"


def sh(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return r.stdout


def wanted_aars():
    """The AARs of the current dependency set (copy-dependencies leaves older copies behind)."""
    names = set()
    for entry in open(os.path.join(BUILD, "classpath.txt")).read().strip().split(os.pathsep):
        if entry.endswith(".aar"):
            version_dir = os.path.dirname(entry)
            group = os.path.relpath(os.path.dirname(os.path.dirname(version_dir)), M2).replace(os.sep, ".")
            names.add(group + "." + os.path.basename(entry))
    return names


M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))


def unpack_aars(folder, classes_out):
    out = []
    wanted = wanted_aars()
    for aar in sorted(glob.glob(os.path.join(BUILD, folder, "*.aar"))):
        if os.path.basename(aar) not in wanted:
            continue
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(BUILD, "aar", name)
        stamp = os.path.join(dest, ".stamp")
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes_out, [n for n in z.namelist()
                                                   if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
            open(stamp, "w").close()
        out.append(dest)
    return out


# ---------------------------------------------------------------- AAR resource rewrite for aapt
def public_android_names():
    names = set()
    for line in sh("aapt", "d", "--values", "resources", FRAMEWORK).splitlines():
        m = re.match(r"\s+spec resource 0x\w+ android:(\w+)/(\S+): flags=0x40000000", line)
        if m:
            names.add((m.group(1), m.group(2)))
    return names


PUBLIC = None


def public(kind, name):
    return (kind, name) in PUBLIC


ANDROID_REF = re.compile(r"[@?]\*?android:(?:(\w+)/)?([\w.]+)")


def ref_ok(value):
    for m in ANDROID_REF.finditer(value):
        kind = m.group(1) or "attr"
        if not public(kind, m.group(2)):
            return False
    return True


def too_new(folder):
    m = re.search(r"-v(\d+)$", folder)
    return m and int(m.group(1)) >= 30


def rewrite_values(doc, macros, lib_attrs):
    res = doc.documentElement
    for el in list(res.childNodes):
        if el.nodeType != el.ELEMENT_NODE:
            continue
        if el.tagName == "macro":
            res.removeChild(el)
        elif el.tagName == "id":
            item = doc.createElement("item")
            item.setAttribute("type", "id")
            item.setAttribute("name", el.getAttribute("name"))
            res.replaceChild(item, el)
        elif el.tagName == "dimen" and el.firstChild and el.firstChild.nodeValue and el.firstChild.nodeValue.strip().endswith("%"):
            el.tagName = "item"
            el.setAttribute("type", "dimen")
            el.setAttribute("format", "fraction")
        elif el.tagName == "declare-styleable":
            seen = set()
            for attr in list(el.getElementsByTagName("attr")):
                n = attr.getAttribute("name")
                if n in seen:
                    el.removeChild(attr)
                    continue
                seen.add(n)
                if n.startswith("android:"):
                    if attr.hasAttribute("format"):
                        attr.removeAttribute("format")
                    if not public("attr", n[8:]):
                        attr.setAttribute("name", "android_" + n[8:])
                        lib_attrs.add(n[8:])
        elif el.tagName == "style":
            parent = re.sub(r"^@?\*?android:(style/)?", "android:", el.getAttribute("parent"))
            if parent.startswith("android:") and not public("style", parent[8:]):
                el.setAttribute("parent", "")
            for item in list(el.getElementsByTagName("item")):
                n = item.getAttribute("name")
                text = "".join(c.nodeValue or "" for c in item.childNodes if c.nodeType == c.TEXT_NODE)
                if (n.startswith("android:") and not public("attr", n[8:])) or not ref_ok(text):
                    el.removeChild(item)
    for node in doc.getElementsByTagName("*"):
        for c in node.childNodes:
            if c.nodeType == c.TEXT_NODE and "@macro/" in (c.nodeValue or ""):
                c.nodeValue = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), ""), c.nodeValue)
            elif c.nodeType == c.TEXT_NODE and c.nodeValue and not ref_ok(c.nodeValue) and node.tagName != "attr":
                node.parentNode.removeChild(node) if node.parentNode and node.parentNode.tagName == "resources" else None


def rewrite_xml(doc, outdir, base, counter):
    for node in list(doc.getElementsByTagName("*")):
        for name, value in list(node.attributes.items()):
            if name.startswith("android:") and not public("attr", name[8:]):
                node.removeAttribute(name)
            elif "@macro/" in value:
                node.setAttribute(name, re.sub(r"@macro/(\w+)", lambda m: MACROS.get(m.group(1), ""), value))
            elif not ref_ok(value):
                node.removeAttribute(name)
            elif value.startswith("@id/"):
                node.setAttribute(name, "@+id/" + value[4:])
    # inline <aapt:attr name="X"> becomes a drawable file of its own
    for inline in list(doc.getElementsByTagName("aapt:attr")):
        counter[0] += 1
        child = [c for c in inline.childNodes if c.nodeType == c.ELEMENT_NODE][0]
        fname = "%s__inline%d" % (base, counter[0])
        sub = minidom.Document()
        copy = child.cloneNode(True)
        copy.setAttribute("xmlns:android", "http://schemas.android.com/apk/res/android")
        copy.setAttribute("xmlns:app", "http://schemas.android.com/apk/res-auto")
        sub.appendChild(copy)
        os.makedirs(os.path.join(outdir, "drawable"), exist_ok=True)
        with open(os.path.join(outdir, "drawable", fname + ".xml"), "w") as f:
            f.write(sub.toxml())
        inline.parentNode.setAttribute(inline.getAttribute("name"), "@drawable/" + fname)
        inline.parentNode.removeChild(inline)


MACROS = {}


def rewrite_res(aar_dir, out):
    global MACROS
    src = os.path.join(aar_dir, "res")
    stamp = out + ".stamp"
    if not os.path.isdir(src) or not os.listdir(src):
        return None
    if os.path.exists(stamp):
        return out
    shutil.rmtree(out, ignore_errors=True)
    MACROS = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="(\w+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            MACROS[m.group(1)] = m.group(2)
    lib_attrs, counter = set(), [0]
    for folder in sorted(os.listdir(src)):
        if too_new(folder):
            continue
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        for f in sorted(os.listdir(os.path.join(src, folder))):
            path = os.path.join(src, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, os.path.join(out, folder, f))
                continue
            doc = minidom.parse(path)
            if folder.startswith("values"):
                rewrite_values(doc, MACROS, lib_attrs)
            else:
                rewrite_xml(doc, out, f[:-4], counter)
            with open(os.path.join(out, folder, f), "w", encoding="utf-8") as fh:
                fh.write(doc.toxml())
    if lib_attrs:
        with open(os.path.join(out, "values", "android_attrs.xml"), "w") as f:
            f.write("<resources>%s</resources>" % "".join('<attr name="android_%s"/>' % a for a in sorted(lib_attrs)))
    open(stamp, "w").close()
    return out


def lib_attrs_everywhere(dirs):
    """A renamed library attr (android_X) must be declared once only across all copies."""
    seen = set()
    for d in dirs:
        f = os.path.join(d, "values", "android_attrs.xml")
        if os.path.exists(f):
            names = re.findall(r'<attr name="(\w+)"/>', open(f).read())
            keep = [n for n in names if n not in seen]
            seen.update(names)
            with open(f, "w") as fh:
                fh.write("<resources>%s</resources>" % "".join('<attr name="%s"/>' % n for n in keep))


# ---------------------------------------------------------------- R classes
def parse_rtxt(path):
    entries = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            entries[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return entries


def write_library_r(aar_dirs, app_r, gen):
    done = set()
    for d in aar_dirs:
        rtxt, manifest = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.exists(manifest)):
            continue
        pkg = re.search(r'package="([\w.]+)"', open(manifest).read()).group(1)
        if pkg in done or pkg == APP_PACKAGE:
            continue
        done.add(pkg)
        by_type = {}
        for (kind, name), (jtype, value) in parse_rtxt(rtxt).items():
            jtype, value = app_r.get((kind, name), (jtype, value))
            by_type.setdefault(kind, []).append("    public static %s %s = %s;" % (
                jtype, name, value.replace("{", "new int[]{") if jtype == "int[]" else value))
        out = os.path.join(gen, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "w") as f:
            f.write("package %s;\n\npublic final class R {\n" % pkg)
            for kind in sorted(by_type):
                f.write("  public static final class %s {\n%s\n  }\n" % (kind, "\n".join(sorted(by_type[kind]))))
            f.write("}\n")


# ---------------------------------------------------------------- sources less excludes
def pattern_regex(p):
    p = p.strip().lstrip("/")
    if p.endswith("/"):
        p += "**"
    rx = ""
    i = 0
    while i < len(p):
        if p[i:i + 3] == "**/":
            rx += "(?:.*/)?"
            i += 3
        elif p[i:i + 2] == "**":
            rx += ".*"
            i += 2
        elif p[i] == "*":
            rx += "[^/]*"
            i += 1
        else:
            rx += re.escape(p[i])
            i += 1
    return rx


def copy_sources(dest_name, bases, prefix=""):
    pats = []
    for f in sorted(glob.glob(os.path.join(ROOT, "excludes", "*.txt"))):
        for line in open(f):
            line = line.strip()
            if line and not line.startswith("#") and line.startswith("test/") == (prefix == "test/"):
                pats.append(pattern_regex(line[len(prefix):]))
    excluded = re.compile("^(?:%s)$" % "|".join(pats)) if pats else None
    dest = os.path.join(BUILD, dest_name)
    want = {}
    for base in bases:
        top = os.path.join(ROOT, base)
        for dirpath, _, files in os.walk(top):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, f), top)
                if base == bases[0] and excluded and excluded.match(rel):
                    continue
                want[rel] = os.path.join(dirpath, f)
    for dirpath, _, files in os.walk(dest):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), dest)
            if rel not in want:
                os.remove(os.path.join(dirpath, f))
    for rel, src in want.items():
        out = os.path.join(dest, rel)
        if not os.path.exists(out) or open(out, "rb").read() != open(src, "rb").read():
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(src, out)
    print("prepare.py: %d source files in %s" % (len(want), dest_name))


def main():
    global PUBLIC
    classes, test_classes = os.path.join(BUILD, "classes"), os.path.join(BUILD, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    aars = unpack_aars("aars", classes)
    unpack_aars("test-aars", test_classes)

    PUBLIC = public_android_names()
    res_dirs = []
    for d in aars:
        r = rewrite_res(d, os.path.join(BUILD, "aar-res", os.path.basename(d)))
        if r:
            res_dirs.append(r)
    lib_attrs_everywhere(res_dirs)
    os.makedirs(os.path.join(BUILD, "android"), exist_ok=True)
    with open(os.path.join(BUILD, "android", "res-dirs.txt"), "w") as f:
        f.write("\n".join(res_dirs) + "\n")

    gen, android = os.path.join(BUILD, "generated-sources", "aapt"), os.path.join(BUILD, "android")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(android, exist_ok=True)
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-S", os.path.join(ROOT, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", android, "-F", os.path.join(android, "resources.ap_")]
    sh(*cmd)
    write_library_r(aars, parse_rtxt(os.path.join(android, "R.txt")), gen)

    copy_sources("src-included", ("src/main/java", "stubs/android/java"))
    copy_sources("test-included", ("src/test/java",), "test/")

    cfg = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n" % (
            os.path.join(android, "resources.ap_"), manifest, APP_PACKAGE))


main()
