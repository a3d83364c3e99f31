#!/usr/bin/env python3
"""Build step before the compilers (run by Maven in generate-sources): unpacks the AARs' classes,
links the app's resources with the AARs' by Debian's aapt (R classes, resources apk, Robolectric's
test_config.properties), copies the sources that are in the build into target/build-src and writes
there the view binding of each layout.

Usage: prepare.py <target dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
R_PACKAGE = "com.orange.quatevio"
SOURCE_ROOTS = ["src/main/java", "stubs/android"]  # stubs/server is test code: pom.xml adds it


def left_out():
    """The files the README's last section names: `- \`path\`: why`."""
    with open(os.path.join(ROOT, "README.md"), encoding="utf-8") as f:
        text = f.read()
    section = text.split("\n## Left out of the build", 1)
    if len(section) < 2:
        return set()
    return set(re.findall(r"^- `([^`]+)`", section[1], re.M))


def copy_sources():
    out = os.path.join(TARGET, "build-src")
    shutil.rmtree(out, ignore_errors=True)
    skip = left_out()
    for base in SOURCE_ROOTS:
        os.makedirs(os.path.join(out, base.replace("/", "_")), exist_ok=True)  # a Kotlin source root each
        for folder, _, names in os.walk(os.path.join(ROOT, base)):
            for name in names:
                if not name.endswith((".kt", ".java")):
                    continue
                path = os.path.relpath(os.path.join(folder, name), ROOT)
                if path in skip:
                    continue
                dest = os.path.join(out, base.replace("/", "_"), os.path.relpath(path, base))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(os.path.join(ROOT, path), dest)


def unpack_classes(aars):
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in aars:
        stamp = os.path.join(TARGET, "aar-unpacked", os.path.basename(aar))
        if os.path.exists(stamp):
            continue
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with z.open(entry) as jar_file, zipfile.ZipFile(jar_file) as jar:
                        for member in jar.infolist():
                            if member.is_dir():
                                continue
                            dest = member.filename
                            if dest.startswith("META-INF/") and dest.endswith(".kotlin_module"):
                                # one AAR's module file would hide another's of the same name
                                dest = "META-INF/%s-%s" % (name, dest[len("META-INF/"):])
                            path = os.path.join(classes, dest)
                            os.makedirs(os.path.dirname(path), exist_ok=True)
                            with open(path, "wb") as f:
                                f.write(jar.read(member))
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, "w").close()


def rewrite_values(text):
    """aapt1 rejects some aapt2 syntax in AAR resources."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

    def styleable(m):
        return re.sub(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?', r"<attr \1", m.group(0))

    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    # android:lStar is newer than the framework aapt links against: add_lstar() puts it back in R
    return text.replace('<attr name="android:lStar"/>', "")


ANDROID_LSTAR = 0x01010647  # android.R.attr.lStar (API 31)


def read_symbols(path):
    """R.txt rows: {(type, name): value} with int[] values as lists."""
    table = {}
    with open(path) as f:
        for line in f:
            kind, rtype, name, value = line.strip().split(" ", 3)
            if kind == "int[]":
                table[(rtype, name)] = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)]
            else:
                table[(rtype, name)] = int(value, 16) if value.startswith("0x") else int(value)
    return table


def add_lstar(table):
    """androidx.core reads R.styleable.ColorStateListItem_android_lStar on API 31 and up."""
    old = table.get(("styleable", "ColorStateListItem"))
    if old is None:
        return
    new = sorted(old + [ANDROID_LSTAR])
    table[("styleable", "ColorStateListItem")] = new
    for key in [k for k in table if k[0] == "styleable" and k[1].startswith("ColorStateListItem_")]:
        table[key] = new.index(old[table[key]])
    table[("styleable", "ColorStateListItem_android_lStar")] = new.index(ANDROID_LSTAR)


def write_r(gen, package, table, names):
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted({t for t, _ in names}):
        lines.append("    public static final class %s {" % rtype)
        for t, name in sorted(names):
            if t != rtype or (t, name) not in table:
                continue
            value = table[(t, name)]
            if isinstance(value, list):
                lines.append("        public static final int[] %s = {%s};" % (name, ", ".join("0x%08x" % v for v in value)))
            else:
                lines.append("        public static final int %s = 0x%08x;" % (name, value))
        lines.append("    }")
    lines.append("}")
    path = os.path.join(gen, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")
    return path


def library_resources(aars):
    """Each AAR's res, rewritten for aapt1, and its package with the resource names of its R.txt."""
    out = os.path.join(TARGET, "aar-res")
    shutil.rmtree(out, ignore_errors=True)
    dirs, packages, macros, files = [], {}, {}, []
    for aar in sorted(aars):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if "AndroidManifest.xml" in names:
                m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
                if m:
                    rows = z.read("R.txt").decode().split("\n") if "R.txt" in names else []
                    packages.setdefault(m.group(1).decode(), set()).update(
                        tuple(r.split(" ")[1:3]) for r in rows if r.strip())
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if not res:
                continue
            base = os.path.join(out, name)
            for entry in res:
                folder = entry.split("/")[1]
                v = re.search(r"-v(\d+)", folder)
                if v and int(v.group(1)) >= 31:
                    continue
                data = z.read(entry)
                path = os.path.join(base, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                if entry.endswith(".xml"):
                    text = data.decode("utf-8")
                    if folder.startswith("values"):
                        text = rewrite_values(text)
                        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                            macros[m.group(1)] = m.group(2)
                        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                    else:
                        text = re.sub(r'"@id/', '"@+id/', text)
                    files.append(path)
                    data = text.encode("utf-8")
                with open(path, "wb") as f:
                    f.write(data)
            dirs.append(os.path.join(base, "res"))
    if macros:
        for path in files:
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if "@macro/" in text:
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
                with open(path, "w", encoding="utf-8") as f:
                    f.write(text)
    return dirs, packages


def app_resources():
    """src/main/res as aapt1 takes it: it has no "navigation" type, so the graphs go in as xml resources
    (NavInflater reads any XML by id) and R.navigation gets their ids. Returns the folder and the graphs' names."""
    src = os.path.join(ROOT, "src/main/res")
    out = os.path.join(TARGET, "app-res")
    shutil.rmtree(out, ignore_errors=True)
    graphs = []
    for folder, _, names in os.walk(src):
        rel = os.path.relpath(folder, src)
        for name in names:
            dest = rel
            if rel.split("-")[0] == "navigation":
                dest = "xml" + rel[len("navigation"):]
                graphs.append(name.rsplit(".", 1)[0])
            os.makedirs(os.path.join(out, dest), exist_ok=True)
            if name.endswith(".xml"):
                with open(os.path.join(folder, name), encoding="utf-8") as f:
                    text = f.read().replace("@navigation/", "@xml/")
                with open(os.path.join(out, dest, name), "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copyfile(os.path.join(folder, name), os.path.join(out, dest, name))
    return out, graphs


def link_resources(aars):
    dirs, packages = library_resources(aars)
    app_res, graphs = app_resources()
    gen = os.path.join(TARGET, "r-src")
    shutil.rmtree(gen, ignore_errors=True)
    symbols = os.path.join(TARGET, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-S", app_res]
    for d in dirs:
        cmd += ["-S", d]
    cmd += ["-A", os.path.join(ROOT, "src/main/assets")] if os.path.isdir(os.path.join(ROOT, "src/main/assets")) else []
    os.makedirs(os.path.join(TARGET, "r-aapt"), exist_ok=True)
    cmd += ["-J", os.path.join(TARGET, "r-aapt"), "-F", apk, "--output-text-symbols", symbols]
    subprocess.run(cmd, check=True)
    # R classes as a build with AARs has them: the app's holds every resource, each library's its own
    table = read_symbols(os.path.join(symbols, "R.txt"))
    add_lstar(table)
    for name in graphs:
        table[("navigation", name)] = table[("xml", name)]
    sources = [write_r(gen, R_PACKAGE, table, set(table))]
    sources += [write_r(gen, p, table, names) for p, names in packages.items() if p != R_PACKAGE]
    subprocess.run(["javac", "-nowarn", "-d", os.path.join(TARGET, "classes")] + sources, check=True)
    config = os.path.join(TARGET, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    assets = os.path.join(ROOT, "src/main/assets")
    with open(config, "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % R_PACKAGE)


ANDROID_NS = "{http://schemas.android.com/apk/res/android}"
TOOLS_NS = "{http://schemas.android.com/tools}"
VIEW_PACKAGES = {"View": "android.view", "ViewGroup": "android.view", "ViewStub": "android.view",
                 "TextureView": "android.view", "SurfaceView": "android.view", "WebView": "android.webkit"}
BINDING_PACKAGE = R_PACKAGE + ".databinding"


def pascal(name):
    return "".join(p[:1].upper() + p[1:] for p in name.split("_") if p)


def camel(name):
    p = pascal(name)
    return p[:1].lower() + p[1:]


def view_class(tag):
    return tag if "." in tag else "%s.%s" % (VIEW_PACKAGES.get(tag, "android.widget"), tag)


def layout_views(root):
    """The views with an id under root, in document order: (id, class or None, included layout or None)."""
    views = []
    for el in root.iter():
        if el is root:
            continue
        vid = el.get(ANDROID_NS + "id", "")
        if not vid.startswith(("@+id/", "@id/")) or el.tag in ("fragment", "requestFocus", "tag"):
            continue
        if el.tag == "include":
            views.append((vid.split("/", 1)[1], None, el.get("layout").split("/", 1)[1]))
        else:
            views.append((vid.split("/", 1)[1], view_class(el.get("class", el.tag) if el.tag == "view" else el.tag), None))
    return views


def binding_source(layout, root):
    """Java source of the view binding AGP would generate for one layout."""
    name = pascal(layout) + "Binding"
    merge = root.tag == "merge"
    root_type = "android.view.View" if merge else view_class(root.tag)
    fields = []  # (field, java type, id, included layout)
    root_id = root.get(ANDROID_NS + "id", "")
    if root_id.startswith("@+id/"):
        fields.append((camel(root_id[5:]), root_type, None, None))
    for vid, cls, inc in layout_views(root):
        if any(f[0] == camel(vid) for f in fields):
            continue
        fields.append((camel(vid), "%s.%sBinding" % (BINDING_PACKAGE, pascal(inc)) if inc else cls, vid, inc))
    fields.sort(key=lambda f: f[0])
    out = ["package %s;" % BINDING_PACKAGE, "",
           "/** View binding of R.layout.%s, written by build/prepare.py. */" % layout,
           "public final class %s implements quatevio.LayoutBinding {" % name,
           "    private final %s rootView;" % root_type]
    out += ["    public final %s %s;" % (t, f) for f, t, _, _ in fields]
    params = ", ".join(["%s rootView" % root_type] + ["%s %s" % (t, f) for f, t, _, _ in fields])
    out += ["", "    public %s(%s) {" % (name, params), "        this.rootView = rootView;"]
    out += ["        this.%s = %s;" % (f, f) for f, _, _, _ in fields]
    out += ["    }", "", "    @Override", "    public %s getRoot() {" % root_type, "        return rootView;", "    }", ""]
    if merge:
        out += ["    public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {" % name,
                "        if (parent == null) {", '            throw new NullPointerException("parent");', "        }",
                "        inflater.inflate(com.orange.quatevio.R.layout.%s, parent);" % layout,
                "        return bind(parent);", "    }", ""]
    else:
        out += ["    public static %s inflate(android.view.LayoutInflater inflater) {" % name,
                "        return inflate(inflater, null, false);", "    }", "",
                "    public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {" % name,
                "        android.view.View root = inflater.inflate(com.orange.quatevio.R.layout.%s, parent, false);" % layout,
                "        if (attachToParent) {", "            parent.addView(root);", "        }",
                "        return bind(root);", "    }", ""]
    out += ["    public static %s bind(android.view.View rootView) {" % name, "        int id;", "        missingId: {"]
    args = []
    for f, t, vid, inc in sorted(fields, key=lambda f: f[0]):
        if vid is None:
            args.append("(%s) rootView" % root_type)
            continue
        out.append("            id = com.orange.quatevio.R.id.%s;" % vid)
        if inc:
            out += ["            android.view.View %sView = rootView.findViewById(id);" % f,
                    "            if (%sView == null) {" % f, "                break missingId;", "            }",
                    "            %s %s = %s.bind(%sView);" % (t, f, t, f)]
        else:
            out += ["            %s %s = rootView.findViewById(id);" % (t, f),
                    "            if (%s == null) {" % f, "                break missingId;", "            }"]
        args.append(f)
    first = "rootView" if merge else "(%s) rootView" % root_type
    out.append("            return new %s(%s);" % (name, ", ".join([first] + args)))
    if not any(vid for _, _, vid, _ in fields):
        # nothing to look up: no missing-view branch
        out[-3:] = ["        return new %s(%s);" % (name, ", ".join([first] + args))]
        out += ["    }", "}"]
        return name, "\n".join(out) + "\n"
    out += ["        }", "        String missingId = rootView.getResources().getResourceName(id);",
            '        throw new NullPointerException("Missing required view with ID: ".concat(missingId));', "    }", "}"]
    return name, "\n".join(out) + "\n"


def write_bindings():
    """A view binding class per layout, as AGP's viewBinding writes them, among the sources: they name the
    app's own views (StateLayout, NewsView...), so they compile with the app. Honours tools:viewBindingIgnore
    and the README's list (as src/main/java/<package>/<Name>Binding.java)."""
    skip = left_out()
    folder = os.path.join(TARGET, "build-src", "src_main_java", *BINDING_PACKAGE.split("."))
    res = os.path.join(ROOT, "src/main/res")
    for sub in ["layout"] if os.path.isdir(os.path.join(res, "layout")) else []:
        for file in sorted(os.listdir(os.path.join(res, sub))):
            root = ET.parse(os.path.join(res, sub, file)).getroot()
            if root.get(TOOLS_NS + "viewBindingIgnore") == "true":
                continue
            name, source = binding_source(file[:-4], root)
            if "src/main/java/%s/%s.java" % (BINDING_PACKAGE.replace(".", "/"), name) in skip:
                continue
            os.makedirs(folder, exist_ok=True)
            with open(os.path.join(folder, name + ".java"), "w") as f:
                f.write(source)


def main():
    aars = [os.path.join(TARGET, "aar", n) for n in os.listdir(os.path.join(TARGET, "aar")) if n.endswith(".aar")]
    unpack_classes(aars)
    link_resources(aars)
    copy_sources()
    write_bindings()


if __name__ == "__main__":
    main()
