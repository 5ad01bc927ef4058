#!/usr/bin/env python3
"""Rewrites a library's res/ into what Debian's aapt (API 29) reads: in values*/,
<id name=".."/> as <item type="id" ../>, a fraction dimen as an item of format fraction,
android: attributes without a format, and each android: attribute once per declare-styleable;
in layout*/, ids declared where they are first used (@+id/)."""
import re, sys, pathlib

for path in pathlib.Path(sys.argv[1]).glob('values*/*.xml'):
    text = path.read_text(encoding='utf-8')
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)

    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"[^>]*/>', one, m.group(0))
    new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, new, flags=re.S)
    if new != text:
        path.write_text(new, encoding='utf-8')

for path in pathlib.Path(sys.argv[1]).glob('layout*/*.xml'):
    text = path.read_text(encoding='utf-8')
    new = text.replace('"@id/', '"@+id/')
    if new != text:
        path.write_text(new, encoding='utf-8')
