"""Rewrites an unpacked AAR's values files into the form Debian's aapt (aapt 1) reads:
<id name="x"/> becomes <item type="id" name="x"/>, and an attr named twice in one
declare-styleable is kept once; an android: attr loses the format it may not redefine; ids
that layouts reference before they declare them are declared in values."""
import pathlib, re, sys

for f in pathlib.Path(sys.argv[1]).glob('values*/*.xml'):
    text = f.read_text(encoding='utf-8')
    new = re.sub(r'<id\s+name=', '<item type="id" name=', text)

    def dedup(m):
        seen = set()
        def keep(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        return re.sub(r'<attr\b[^>]*?(/>|>.*?</attr>)', keep, m.group(0), flags=re.S)

    new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedup, new, flags=re.S)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    if new != text:
        f.write_text(new, encoding='utf-8')

ids = set()
for f in pathlib.Path(sys.argv[1]).glob('*/*.xml'):
    if not f.parent.name.startswith('values'):
        ids.update(re.findall(r'"@\+id/([A-Za-z0-9_]+)"', f.read_text(encoding='utf-8')))
if ids:
    out = pathlib.Path(sys.argv[1]) / 'values' / 'aapt1_ids.xml'
    out.parent.mkdir(exist_ok=True)
    out.write_text('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')
