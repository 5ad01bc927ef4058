#!/usr/bin/env python3
"""Compiles the build over and over, each time putting the files that fail onto
build/excluded-files.txt (below its marker line), until the rest compiles.
A file that imports a class that only excluded files declare goes out with them.
Usage: python3 build/fixpoint.py [max rounds]   (from the project root)"""
import os, re, subprocess, sys, collections

ROOT = os.getcwd()
LIST = 'build/excluded-files.txt'
MARK = '# not yet in the build: files that fail to compile (build/fixpoint.py)'
SRC = 'src/main/java'
KT = re.compile(r'^\[ERROR\] file://%s/target/src/(\S+?\.kt):\d+:\d+ ' % re.escape(ROOT))
JV = re.compile(r'^\[ERROR\] %s/target/src/(\S+?\.java):\[\d+,\d+\] ' % re.escape(ROOT))
OTHER = re.compile(r'^\[ERROR\] (?:file://)?%s/(?!target/src/)(\S+?\.(?:kt|java))[:\[]' % re.escape(ROOT))

def read_list():
    head, tail = [], []
    cur = head
    for line in open(LIST).read().splitlines():
        if line == MARK:
            cur = tail
            continue
        cur.append(line)
    return head, [l for l in tail if l.strip()]

def write_list(head, tail):
    with open(LIST, 'w') as f:
        f.write('\n'.join(head + [MARK] + sorted(set(tail))) + '\n')

def declarations():
    """FQN of each top-level class-like declaration -> files that declare it."""
    decl = collections.defaultdict(set)
    imports = {}
    for d, _, files in os.walk(SRC):
        for n in files:
            if not n.endswith(('.kt', '.java')):
                continue
            p = os.path.join(d, n)
            rel = os.path.relpath(p, SRC)
            try:
                text = open(p, encoding='utf-8', errors='replace').read()
            except OSError:
                continue
            m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
            pkg = m.group(1) if m else ''
            for m in re.finditer(r'^(?:[a-z@][\w ()."=,]*\s)?(?:class|interface|object|enum|typealias|@interface)\s+(\w+)', text, re.M):
                decl[pkg + '.' + m.group(1)].add(rel)
            imports[rel] = set(re.findall(r'^import\s+([\w.]+)', text, re.M))
    return decl, imports

def main():
    rounds = int(sys.argv[1]) if len(sys.argv) > 1 else 30
    decl, imports = declarations()
    for r in range(rounds):
        log = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
        open('target/fixpoint-%d.log' % r, 'w').write(log)
        bad, other = set(), set()
        for line in log.splitlines():
            m = KT.match(line) or JV.match(line)
            if m:
                bad.add(m.group(1))
            else:
                m = OTHER.match(line)
                if m:
                    other.add(m.group(1))
        if 'BUILD SUCCESS' in log:
            print('round %d: build succeeds' % r)
            return 0
        if other:
            print('errors outside the copied sources (fix by hand):', *sorted(other)[:20], sep='\n  ')
            return 1
        if not bad:
            print('build fails with no file to leave out; see target/fixpoint-%d.log' % r)
            return 1
        head, tail = read_list()
        out = set(tail) | bad
        # files importing a class that only left-out files declare
        while True:
            gone = {fq for fq, files in decl.items() if files <= out}
            more = {f for f, imps in imports.items() if f not in out and imps & gone}
            if not more:
                break
            out |= more
        print('round %d: %d failing, %d left out in all' % (r, len(bad), len(out)))
        write_list(head, sorted(out))
    return 1

sys.exit(main())
