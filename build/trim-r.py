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

# Debian's aapt knows the framework attributes of API 29 only: a library styleable that lists a
# newer android: attribute (android:lStar of API 31) comes out of aapt without it, and the library
# code that reads its index fails. Such attributes go back into the arrays with their ids from the
# aar's R.txt, each array sorted by id again as the framework needs, and its index fields renumbered.
txt_fields = collections.defaultdict(dict)  # styleable -> {android: index field: id}
own_fields = collections.defaultdict(set)   # styleable -> all its index fields
for name in os.listdir(aardir):
    rtxt = os.path.join(aardir, name, 'R.txt')
    if not os.path.isfile(rtxt):
        continue
    s = None
    for line in open(rtxt, encoding='utf-8', errors='replace'):
        m = re.match(r'int\[\] styleable (\w+) \{(.*)\}', line)
        if m:
            s, ids = m.group(1), [int(v, 16) for v in m.group(2).replace(',', ' ').split()]
            continue
        m = re.match(r'int styleable (\w+) (\d+)', line)
        if m and s and m.group(1).startswith(s + '_'):
            own_fields[s].add(m.group(1))
            if m.group(1).startswith(s + '_android_') and int(m.group(2)) < len(ids):
                txt_fields[s][m.group(1)] = ids[int(m.group(2))]
for d, _, files in os.walk(gen):
    if 'R.java' not in files:
        continue
    path = os.path.join(d, 'R.java')
    text = open(path, encoding='utf-8').read()
    changed = False
    for s, android in txt_fields.items():
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % s, text)
        if not m or all(re.search(r'\bint %s =' % f, text) for f in android):
            continue
        ids = [int(v, 16) for v in m.group(1).replace(',', ' ').split()]
        longer = [t for t in re.findall(r'public static final int\[\] (%s_\w+) =' % s, text)]
        fields = {f: ids[int(i)] for f, i in re.findall(r'public static final int (%s_\w+) = (\d+);' % s, text)
                  if (f in own_fields[s] or not any(f.startswith(t + '_') for t in longer)) and int(i) < len(ids)}
        for f, v in android.items():
            fields.setdefault(f, v)
        ids = sorted(set(ids) | set(fields.values()))
        text = text.replace(m.group(0), 'public static final int[] %s = {\n            %s\n        };'
                            % (s, ', '.join('0x%08x' % v for v in ids)))
        for f, v in fields.items():
            line = 'public static final int %s = %d;' % (f, ids.index(v))
            text, n = re.subn(r'public static final int %s = \d+;' % f, line, text)
            if not n:
                text = text.replace('public static final int[] %s = {' % s,
                                    line + '\n        public static final int[] %s = {' % s, 1)
        changed = True
    if changed:
        open(path, 'w', encoding='utf-8').write(text)
