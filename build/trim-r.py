#!/usr/bin/env python3
"""Cuts the R classes that aapt writes down to what is used, as a Gradle build's would be:
a library's R keeps the symbols of its aar's R.txt; the app's packages keep the symbols that
the sources name (R.type.name), and every field of the given R.java files. Comments and
annotations (@Deprecated) go too.
Usage: trim-r.py GENERATED_R_DIR AAR_DIR SOURCE_DIR..."""
import os, re, sys, collections

gen, aardir, sources = sys.argv[1], sys.argv[2], sys.argv[3:]

lib = collections.defaultdict(set)  # package -> {(type, name)}
for name in os.listdir(aardir):
    d = os.path.join(aardir, name)
    man, rtxt = os.path.join(d, 'AndroidManifest.xml'), os.path.join(d, 'R.txt')
    if not (os.path.isfile(man) and os.path.isfile(rtxt)):
        continue
    m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8', errors='replace').read())
    if not m:
        continue
    for line in open(rtxt, encoding='utf-8', errors='replace'):
        parts = line.split()
        if len(parts) >= 3:
            lib[m.group(1)].add((parts[1], parts[2]))

used = set()
TYPES = ('anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|'
         'layout|menu|mipmap|navigation|plurals|raw|string|style|styleable|transition|xml')
# R.type.name, through an alias (import ...R as CommonR) or an import of R.type.name too
ref = re.compile(r'\b\w*R\s*\.\s*(%s)\s*\.\s*(\w+)' % TYPES)
field = re.compile(r'^\s*public static (?:final )?int(?:\[\])? (\w+)\s*=')
for root in sources:
    for d, _, files in os.walk(root):
        for n in files:
            if not n.endswith(('.kt', '.java')):
                continue
            text = open(os.path.join(d, n), encoding='utf-8', errors='replace').read()
            used.update(ref.findall(text))
            if n.startswith('R.') and 'public final class R' in text:
                kind = None
                for line in text.splitlines():
                    m = re.match(r'\s*public static final class (\w+)', line)
                    if m:
                        kind = m.group(1)
                        continue
                    m = field.match(line)
                    if m and kind:
                        used.add((kind, m.group(1)))
# a styleable array keeps its index fields
used |= {('styleable', n) for t, n in list(used) if t == 'styleable'}

for d, _, files in os.walk(gen):
    if 'R.java' not in files:
        continue
    path = os.path.join(d, 'R.java')
    pkg = os.path.relpath(d, gen).replace(os.sep, '.')
    keep_set = lib.get(pkg)
    styleables = {n for t, n in (keep_set or used) if t == 'styleable'}

    def keep(kind, name):
        if keep_set is not None:
            return (kind, name) in keep_set
        if (kind, name) in used:
            return True
        # index fields of a kept styleable array
        return kind == 'styleable' and any(name.startswith(s + '_') for s in styleables)

    out, kind, skipping = [], None, False
    text = re.sub(r'/\*.*?\*/', '', open(path, encoding='utf-8').read(), flags=re.S)
    for line in text.splitlines():
        if skipping:
            if '};' in line:
                skipping = False
            continue
        if not line.strip() or line.strip().startswith(('//', '@')):
            continue
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
            out.append(line)
            continue
        m = field.match(line)
        if m:
            if not keep(kind, m.group(1)):
                skipping = '[]' in line and '};' not in line
                continue
        out.append(line)
    open(path, 'w', encoding='utf-8').write('\n'.join(out) + '\n')
