"""Writes R.java for each library package: the symbols that its own R.txt lists, with the ids that
aapt gave them in the app's merged resources (R.txt written by aapt --output-text-symbols)."""
import os
import sys

merged_txt, gen = sys.argv[1], sys.argv[2]
ids = {}
for line in open(merged_txt):
    kind, type_, name, value = line.rstrip("\n").split(" ", 3)
    ids[(type_, name)] = (kind, value)

for pair in sys.argv[3:]:
    package, library_txt = pair.split("=", 1)
    types = {}
    for line in open(library_txt):
        if line.strip():
            _, type_, name, _ = line.rstrip("\n").split(" ", 3)
            if (type_, name) in ids:
                types.setdefault(type_, []).append(name)
    out = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for type_, names in types.items():
            f.write("    public static final class %s {\n" % type_)
            for name in names:
                kind, value = ids[(type_, name)]
                java_type = "int[]" if kind == "int[]" else "int"
                f.write("        public static final %s %s = %s;\n" % (java_type, name, value.replace("{", "{").strip()))
            f.write("    }\n")
        f.write("}\n")
