#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from R.java, so that aapt gives every
resource that res/ holds the number R.java has for it. Run it after adding a resource."""
import os, re, sys, xml.etree.ElementTree as ET

top = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
res = os.path.join(top, 'src/main/res')
rjava = open(os.path.join(top, 'src/main/java/com/belnodex/yemen_call/R.java')).read()
ids = {}
for block in re.finditer(r'static final class (\w+) \{(.*?)\}', rjava, re.S):
    for name, num in re.findall(r'int (\w+) = (\d+);', block.group(2)):
        ids.setdefault(block.group(1), {})[name] = int(num)

have = {'id': set(ids.get('id', {}))}
for folder in sorted(os.listdir(res)):
    kind = folder.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res, folder))):
        if kind != 'values':
            have.setdefault(kind, set()).add(f.split('.')[0])
        elif f not in ('public.xml', 'ids.xml'):
            for e in ET.parse(os.path.join(res, folder, f)).getroot():
                t = e.get('type') if e.tag == 'item' else {'string-array': 'array', 'integer-array': 'array'}.get(e.tag, e.tag)
                have.setdefault(t, set()).add(e.get('name'))

out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
for kind in sorted(have):
    for name in sorted(have[kind]):
        if name not in ids.get(kind, {}):
            sys.exit('not in R.java: %s/%s' % (kind, name))
        out.append('\t<public type="%s" name="%s" id="0x%08x" />' % (kind, name, ids[kind][name]))
out.append('</resources>\n')
open(os.path.join(res, 'values/public.xml'), 'w').write('\n'.join(out))
open(os.path.join(res, 'values/ids.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    + ''.join('\t<item type="id" name="%s" />\n' % n for n in sorted(ids['id'])) + '</resources>\n')
