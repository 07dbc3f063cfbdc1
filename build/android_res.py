#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the AAR classes on the class path and makes R.

Maven copies each AAR of the pom into target/aar-files/. This script
1. unpacks each into target/aars/<name>/, and unzips every AAR's classes.jar and libs/*.jar into target/classes (the compile and test class path);
2. copies each AAR's res/ into target/aar-res/<name>/, rewritten where Debian's aapt (Android 10) can't read it:
   <id> tags become <item type="id">, <macro>s are put in place, an attr named twice in one styleable once,
   a framework attr without a format of its own, a dimen in % as a fraction, ids referred to before they are declared declared there,
   and what needs a framework newer than API 29 (android:lStar, -v30+ folders) left out;
   android:lStar goes back into its styleables' arrays in R.java afterwards (the library code reads its index);
3. runs aapt over src/main/res and every AAR's res at once, so that every R class shares one id table, into
   target/generated-sources/r (R.java) and target/resources.ap_ (what Robolectric reads);
4. writes com/android/tools/test_config.properties, where Robolectric finds the manifest and the resources.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
for aar in glob.glob(os.path.join(target, "aar-files", "*.aar")):
    out = os.path.join(target, "aars", os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
aars = sorted(glob.glob(os.path.join(target, "aars", "*")))
classes = os.path.join(target, "classes")
framework = "/usr/share/android-framework-res/framework-res.apk"
# Packages whose R the first commit names although no library declares them: the app's own modules.
APP_PACKAGES = ["com.cysanix.cms.core", "com.cysanix.cms.ui", "com.cysanix.fs.common.ui", "com.cysanix.fs.polls.ui",
                "com.cysanix.video.brightcove", "com.cysanix.video.stream", "com.cysanix.video.ui",
                "com.cysanix.video.youtube.v2", "com.pl.library.fdp.data"]
# Legacy support-library resources clash with androidx ones; their classes are kept, their res is not.
SKIP_RES = re.compile(r"^(support-|animated-vector-drawable|appcompat-v7|design-|recyclerview-v7|runtime-1\.1|extensions-1\.1|livedata-|viewmodel-1\.1|exifinterface-2)")

os.makedirs(classes, exist_ok=True)
stamp = os.path.join(classes, ".aar-classes")
names = "\n".join(os.path.basename(a) for a in aars)
if not os.path.exists(stamp) or open(stamp).read() != names:
    for aar in aars:
        for jar in [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    open(stamp, "w").write(names)

ID = re.compile(r"<id\s+name=\"([^\"]+)\"\s*/>")
MACRO = re.compile(r"<macro\s+name=\"([^\"]+)\">([^<]*)</macro>\s*")
NEW_ATTR = re.compile(r"\s*<attr\s+name=\"android:(lStar)\"\s*/>")
STYLEABLE = re.compile(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", re.S)
VERSION = re.compile(r"-v(\d+)(-|$)")


def dedupe_styleable(m):
    seen, out = set(), []
    for line in re.split(r"(?=<attr\b)", m.group(2)):
        name = re.match(r"<attr\s+name=\"([^\"]+)\"", line)
        if name:
            if name.group(1) in seen and line.rstrip().endswith("/>"):
                continue
            seen.add(name.group(1))
        out.append(line)
    return m.group(1) + "".join(out) + m.group(3)


res_out = os.path.join(target, "aar-res")
shutil.rmtree(res_out, ignore_errors=True)
res_dirs, packages, lstar = [], [], set()
for aar in aars:
    name = os.path.basename(aar)
    manifest = os.path.join(aar, "AndroidManifest.xml")
    package = re.search(r"package=\"([^\"]+)\"", open(manifest).read()).group(1) if os.path.exists(manifest) else None
    src = os.path.join(aar, "res")
    if not package or SKIP_RES.match(name):
        continue
    packages.append(package)
    if not os.path.isdir(src):
        continue
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        macros.update(MACRO.findall(open(f, encoding="utf-8").read()))
    dst = os.path.join(res_out, name)
    for folder in os.listdir(src):
        v = VERSION.search(folder)
        if v and int(v.group(1)) > 29:
            continue
        for f in os.listdir(os.path.join(src, folder)):
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            path, out = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = ID.sub(r'<item type="id" name="\1"/>', text)
            text = MACRO.sub("", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            for m in STYLEABLE.finditer(text):
                if NEW_ATTR.search(m.group(2)):
                    lstar.add(re.search(r'name="([^"]+)"', m.group(1)).group(1))
            text = NEW_ATTR.sub("", text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+name=\"android:", '<attr name="android:', text)
            text = STYLEABLE.sub(dedupe_styleable, text)
            if not folder.startswith("values"):
                text = text.replace('"@id/', '"@+id/')
            open(out, "w", encoding="utf-8").write(text)
    if os.path.isdir(dst):
        res_dirs.append(dst)

gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
       "-S", os.path.join(base, "src", "main", "res")]
for d in res_dirs:
    cmd += ["-S", d]
assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
extra = sorted(set(packages + APP_PACKAGES) - {"com.dalrelia.EcbCricket"})
apk = os.path.join(target, "resources.ap_")
cmd += ["-I", framework, "-J", gen, "-F", apk, "--extra-packages", ":".join(extra)]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode:
    sys.stderr.write(r.stderr)
    sys.exit(r.returncode)

LSTAR = 0x01010647  # android.R.attr.lStar (API 31)
for path in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
    text = open(path, encoding="utf-8").read()
    for name in lstar:
        m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % name, text)
        if not m or re.search(r"int %s_android_lStar =" % name, text):
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
        at = sum(1 for v in ids if v < LSTAR)
        ids.insert(at, LSTAR)
        text = text[:m.start(2)] + "\n            " + ", ".join("0x%08x" % v for v in ids) + "\n        " + text[m.end(2):]
        text = re.sub(r"(public static final int %s_\w+ = )(\d+);" % name,
                      lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= at)) + ";", text)
        text = text.replace(m.group(1), "public static final int %s_android_lStar = %d;\n        %s" % (name, at, m.group(1)), 1)
    open(path, "w", encoding="utf-8").write(text)

config = os.path.join(classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
            f"android_merged_assets={assets}\nandroid_custom_package=com.dalrelia.EcbCricket\n")
