#!/usr/bin/env python3
"""Android resource step for a Maven build (no Gradle, no SDK).
- unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}; their classes.jar
  (and libs/*.jar) go to target/classes (test-only AARs: target/test-aar-classes, added to surefire's class path), i.e. onto the class path;
- compiles the app's and every AAR's res/ with Debian's aapt2 and links them against API 29 framework-res;
- pins the ids of every R.java checked in under src/main/java (e.g. androidx.cardview) via --stable-ids
  and generates no R for those packages; writes R.java for the app (aapt2) and for each other library
  package (from the AAR's R.txt, values taken from the app's R.txt), and target/aapt/resources.ap_;
- merges the AARs' manifests into the app's, as target/aapt/AndroidManifest.xml."""
import glob, os, re, subprocess, sys, zipfile

base = sys.argv[1]
tgt = os.path.join(base, 'target')
AAPT2 = '/usr/lib/android-sdk/build-tools/debian/aapt2'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
src = os.path.join(base, 'src/main/java')
gen = os.path.join(tgt, 'generated-sources/aapt')
out = os.path.join(tgt, 'aapt')
for d in (gen, os.path.join(out, 'flat')):
    os.makedirs(d, exist_ok=True)

def run(cmd):
    if subprocess.call(cmd):
        sys.exit('failed: ' + ' '.join(cmd[:3]))

def unpack(kind, classes_out, skip=()):
    libs = []
    for aar in sorted(glob.glob(os.path.join(tgt, 'aar', kind, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        d = os.path.join(tgt, 'aar', 'x', name)
        if not os.path.isdir(d):
            zipfile.ZipFile(aar).extractall(d)
        for j in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    z.extractall(classes_out, [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
        libs.append((name, d, pkg))
    return libs

main = unpack('main', os.path.join(tgt, 'classes'))
unpack('test', os.path.join(tgt, 'test-aar-classes'), skip={n for n, _, _ in main})

app_manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
app_pkg = re.search(r'package="([^"]+)"', open(app_manifest).read()).group(1)

# merged manifest: the app's, plus each AAR's permissions and <application> children, as the Android build
# merges them (components of the same name are joined, their children added; tools: attributes dropped)
import xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}name'
TOOLS = '{http://schemas.android.com/tools}'
ET.register_namespace('android', 'http://schemas.android.com/apk/res/android')
ET.register_namespace('tools', TOOLS[1:-1])
root = ET.parse(app_manifest).getroot()
app = root.find('application')
known = {(e.tag, e.get(A)): e for e in list(root) + list(app)}
def clean(e):
    for k in [k for k in e.attrib if k.startswith(TOOLS)]:
        del e.attrib[k]
    for c in list(e):
        if c.get(TOOLS + 'node') == 'remove':
            e.remove(c)
        else:
            clean(c)
    return e
for _, d, _ in main:
    text = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read().replace('${applicationId}', app_pkg)
    lib = ET.fromstring(text)
    lib_app = lib.find('application')
    for parent, items in ((root, lib.findall('uses-permission')), (app, [] if lib_app is None else list(lib_app))):
        for e in items:
            if e.get(TOOLS + 'node') == 'remove' or e.tag == 'property':  # <property> is newer than this aapt2
                continue
            key = (e.tag, e.get(A))
            if key in known:
                known[key].extend(c for c in clean(e) if (c.tag, c.get(A)) not in {(k.tag, k.get(A)) for k in known[key]})
            else:
                known[key] = clean(e)
                parent.append(e)
manifest = os.path.join(out, 'AndroidManifest.xml')
ET.ElementTree(root).write(manifest, encoding='utf-8', xml_declaration=True)

# R.java files checked in with fixed ids -> --stable-ids, and no R generated for their packages
style_names = {}
for _, d, _ in main:
    for f in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
        for n in re.findall(r'<style name="([^"]+)"', open(f, encoding='utf-8').read()):
            style_names[n.replace('.', '_')] = n
fixed, stable = set(), []
for f in glob.glob(os.path.join(src, '**', 'R.java'), recursive=True):
    text = open(f).read()
    pkg = re.search(r'^package ([\w.]+);', text, re.M).group(1)
    if pkg == app_pkg:
        continue
    fixed.add(pkg)
    for typ, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        if typ != 'styleable':
            for name, val in re.findall(r'public static final int (\w+) = (\d+);', body):
                name = style_names.get(name, name) if typ == 'style' else name
                stable.append('%s:%s/%s = 0x%08x' % (app_pkg, typ, name, int(val)))
ids_file = os.path.join(out, 'stable-ids.txt')
open(ids_file, 'w').write('\n'.join(stable) + '\n')

# compile (AARs once, cached by file name; the app's every time) and link
link = [AAPT2, 'link', '-o', os.path.join(out, 'resources.ap_'), '-I', FRAMEWORK, '--manifest', manifest,
        '--auto-add-overlay', '--stable-ids', ids_file, '--java', gen,
        '--output-text-symbols', os.path.join(out, 'R.txt')]
for name, d, _ in main:
    flat = os.path.join(out, 'flat', name + '.zip')
    if os.path.isdir(os.path.join(d, 'res')):
        if not os.path.exists(flat):
            run([AAPT2, 'compile', '--dir', os.path.join(d, 'res'), '-o', flat])
        link += ['-R', flat]
app_flat = os.path.join(out, 'flat', 'app.zip')
if os.path.isdir(os.path.join(base, 'src/main/res')):
    run([AAPT2, 'compile', '--dir', os.path.join(base, 'src/main/res'), '-o', app_flat])
    link += ['-R', app_flat]
if os.path.isdir(os.path.join(base, 'src/main/assets')):
    link += ['-A', os.path.join(base, 'src/main/assets')]
run(link)

# R.java for each library package from its R.txt, with the app's values
values = {}
for line in open(os.path.join(out, 'R.txt')):
    kind, typ, name, val = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, val)
symbols = {}
for _, d, pkg in main:
    if pkg in fixed or pkg == app_pkg or not os.path.exists(os.path.join(d, 'R.txt')):
        continue
    for line in open(os.path.join(d, 'R.txt')):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in values:
            symbols.setdefault(pkg, set()).add((parts[1], parts[2]))
for pkg, syms in symbols.items():
    body = []
    for typ in sorted({t for t, _ in syms}):
        body.append('  public static final class %s {' % typ)
        for t, name in sorted(syms):
            if t == typ:
                kind, val = values[(t, name)]
                body.append('    public static final %s %s = %s;' % (kind, name, val.replace('{', '{ ').strip() if kind == 'int[]' else val))
        body.append('  }')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s\n}\n' % (pkg, '\n'.join(body)))
print('aapt2: %d stable ids, R.java for %s and %d library packages; no R for %s'
      % (len(stable), app_pkg, len(symbols), sorted(fixed)))
