#!/usr/bin/env python3
"""Android steps of the Maven build, run by exec-maven-plugin in generate-sources.

1. Unpacks every AAR that maven-dependency-plugin copied to target/aar/{main,test}: the classes
   of classes.jar and libs/*.jar go to target/classes (test AARs: target/test-classes), first
   writer wins; res/ is copied to target/aar-res/<name>, mended where Debian's aapt v1 can't read it.
2. Merges src/main/AndroidManifest.xml with the AARs' manifests into target/AndroidManifest.xml.
3. Runs aapt: R.java of the app, target/R.txt, and target/resources.ap_ that Robolectric loads.
4. Writes R.java for every library package from its R.txt with the ids of target/R.txt.
5. Builds the native stand-in stubs/jni/JNIEncrypt.c into target/native under the load names
   that the app uses: JNIEncrypt, and the opaque name that T6.B gives NativeStringParser's id.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
A = '{http://schemas.android.com/apk/res/android}'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
GEN = os.path.join(T, 'generated-sources', 'r')
# library packages whose R holds every symbol of the app (the stand-in SDK's R in stubs/ code)
FULL_R = ['ir.tapsell.plus']


def framework_names():
    """{type: set(name)} of the public framework resources that aapt's -I apk holds."""
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    names = {}
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\w+)', out):
        names.setdefault(m.group(1), set()).add(m.group(2))
    return names


def unpack(kind, dest_classes):
    libs = []
    main = {os.path.basename(a) for a in glob.glob(os.path.join(T, 'aar', 'main', '*.aar'))}
    for aar in sorted(glob.glob(os.path.join(T, 'aar', kind, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        if kind == 'test' and name + '.aar' in main:
            continue
        out = os.path.join(T, 'aar-x', name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or re.match(r'META-INF/.*\.(SF|RSA|DSA|MF)$', entry):
                        continue
                    target = os.path.join(dest_classes, entry)
                    if not os.path.exists(target):
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        with open(target, 'wb') as f:
                            f.write(z.read(entry))
        libs.append((name, out))
    return libs


def lib_package(out):
    return ET.parse(os.path.join(out, 'AndroidManifest.xml')).getroot().get('package')


def inline_macros(text, macros):
    """Inlines the library's macros; a percent dimen (a fraction item here) is named as one."""
    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return re.sub(r'@dimen/\w+', lambda m: macros.get(m.group(0), m.group(0)), text)


def mend_values(text, fw):
    """Rewrites what aapt v1 (API 29) rejects in a values file of a library."""
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    # android: attrs inside a declare-styleable take no format; a framework attr that API 29 lacks
    # becomes an app attr of the same name, so that the styleable's index still exists
    def styleable(m):
        seen, items = set(), []
        for a in re.finditer(r'<attr\b[^>]*?(/>|>.*?</attr>)', m.group(2), re.S):
            s = a.group(0)
            n = re.search(r'name="([^"]+)"', s).group(1)
            if n in seen:
                continue
            seen.add(n)
            if n.startswith('android:'):
                if n[8:] in fw.get('attr', ()):
                    s = '<attr name="%s"/>' % n
                else:
                    s = '<attr name="%s"/>' % n[8:]
            items.append(s)
        return m.group(1) + '\n'.join(items) + '</declare-styleable>'
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)

    def known(m):
        n = m.group(1)
        return m.group(0) if n in fw.get('attr', ()) else ''
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', known, text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>', known, text)

    def fwref(m):
        return m.group(0) if m.group(2) in fw.get(m.group(1), ()) else None
    lines = []
    for line in text.split('\n'):
        bad = False
        for m in re.finditer(r'@android:(\w+)/(\w+)', line):
            if fwref(m) is None:
                bad = True
        for m in re.finditer(r'\?android:(?:attr/)?(\w+)', line):
            if m.group(1) not in fw.get('attr', ()):
                bad = True
        if bad and re.search(r'<item\b.*</item>|<item\b.*/>', line):
            continue
        lines.append(line)
    return '\n'.join(lines)


def mend_xml(text, fw):
    """Drops XML attributes naming framework attrs that API 29 lacks; @id/ becomes @+id/."""
    def attr(m):
        return m.group(0) if m.group(1) in fw.get('attr', ()) else ''
    text = re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)
    text = re.sub(r'"@id/', '"@+id/', text)
    return text


def copy_res(libs, fw):
    dirs = []
    for name, out in libs:
        src = os.path.join(out, 'res')
        if not os.path.isdir(src):
            continue
        dst = os.path.join(T, 'aar-res', name)
        if os.path.isdir(dst):
            dirs.append(dst)
            continue
        macros = {}
        for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
            text = open(f, encoding='utf-8').read()
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
            for n in re.findall(r'<dimen name="([^"]+)">-?[0-9.]+%</dimen>', text):
                macros['@dimen/' + n] = '@fraction/' + n
        for folder in os.listdir(src):
            m = re.search(r'-v(\d+)$', folder)
            if m and int(m.group(1)) > 29:
                continue
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            for f in os.listdir(os.path.join(src, folder)):
                p = os.path.join(src, folder, f)
                q = os.path.join(dst, folder, f)
                if f.endswith('.xml'):
                    text = inline_macros(open(p, encoding='utf-8').read(), macros)
                    text = mend_values(text, fw) if folder.startswith('values') else mend_xml(text, fw)
                    open(q, 'w', encoding='utf-8').write(text)
                else:
                    shutil.copy(p, q)
        if os.path.isdir(dst):
            dirs.append(dst)
    return dirs


def merge_manifest(libs):
    ET.register_namespace('android', A[1:-1])
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    app = ET.parse(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')).getroot()
    pkg = app.get('package')
    application = app.find('application')
    have = {(e.tag, e.get(A + 'name')) for e in application}
    perms = {e.get(A + 'name') for e in app.findall('uses-permission')}
    for name, out in libs:
        text = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        text = text.replace('${applicationId}', pkg)
        lib = ET.fromstring(text)
        for p in lib.findall('uses-permission'):
            if p.get(A + 'name') not in perms:
                perms.add(p.get(A + 'name'))
                app.insert(0, p)
        la = lib.find('application')
        if la is None:
            continue
        for e in la:
            key = (e.tag, e.get(A + 'name'))
            if key in have:
                mine = next(x for x in application if (x.tag, x.get(A + 'name')) == key)
                names = {m.get(A + 'name') for m in mine.findall('meta-data')}
                for m in e.findall('meta-data'):
                    if m.get(A + 'name') not in names:
                        mine.append(m)
                continue
            have.add(key)
            application.append(e)
    fw = framework_names().get('attr', ())
    for e in app.iter():
        for k in list(e.attrib):
            if k.startswith('{http://schemas.android.com/tools}') or (k.startswith(A) and k[len(A):] not in fw):
                del e.attrib[k]
    ET.ElementTree(app).write(os.path.join(T, 'AndroidManifest.xml'), encoding='utf-8', xml_declaration=True)
    return pkg


def read_symbols(path):
    """[(type, kind, name, value)] of an R.txt."""
    out = []
    for line in open(path, encoding='utf-8'):
        m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)', line.strip())
        if m:
            out.append((m.group(2), m.group(1), m.group(3), m.group(4)))
    return out


def write_r(package, symbols, ids, full=False):
    by_type = {}
    for t, kind, name, value in (ids.values() if full else symbols):
        key = (t, name)
        if key in ids:
            kind, value = ids[key][1], ids[key][3]
        elif kind == 'int[]':
            value = '{ }'
        else:
            value = '0'
        by_type.setdefault(t, {})[name] = (kind, value)
    d = os.path.join(GEN, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for t in sorted(by_type):
            f.write('    public static final class %s {\n' % t)
            for name, (kind, value) in sorted(by_type[t].items()):
                f.write('        public static %s %s = %s;\n' % (kind, name, value))
            f.write('    }\n')
        f.write('}\n')


def b36(n):
    digits = '0123456789abcdefghijklmnopqrstuvwxyz'
    out = ''
    while n:
        out = digits[n % 36] + out
        n //= 36
    return out or '0'


def native():
    java_home = os.environ.get('JAVA_HOME') or os.path.dirname(os.path.dirname(
        os.path.realpath(shutil.which('javac'))))
    inc = os.path.join(java_home, 'include')
    out = os.path.join(T, 'native')
    os.makedirs(out, exist_ok=True)
    # T6.B(-189111056365397L): the library name NativeStringParser loads
    for name in ['JNIEncrypt', 't6_' + b36(189111056365397)]:
        subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I', inc, '-I', os.path.join(inc, 'linux'),
                        '-o', os.path.join(out, 'lib%s.so' % name),
                        os.path.join(ROOT, 'stubs', 'jni', 'JNIEncrypt.c')], check=True)


def main():
    native()
    os.makedirs(os.path.join(T, 'classes'), exist_ok=True)
    os.makedirs(os.path.join(T, 'test-classes'), exist_ok=True)
    libs = unpack('main', os.path.join(T, 'classes'))
    unpack('test', os.path.join(T, 'test-classes'))
    fw = framework_names()
    res_dirs = copy_res(libs, fw)
    pkg = merge_manifest(libs)
    os.makedirs(GEN, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(T, 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', GEN, '--output-text-symbols', T, '-F', os.path.join(T, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    ids = {(t, n): (t, k, n, v) for t, k, n, v in read_symbols(os.path.join(T, 'R.txt'))}
    packages = {}
    for name, out in libs:
        rtxt = os.path.join(out, 'R.txt')
        p = lib_package(out)
        if p and p != pkg and os.path.exists(rtxt):
            packages.setdefault(p, []).extend(read_symbols(rtxt))
    for p, symbols in packages.items():
        write_r(p, symbols, ids)
    for p in FULL_R:
        write_r(p, [], ids, full=True)
    compile_excluded_r(packages)


def compile_excluded_r(packages):
    """A library R whose package path a pom.xml exclude also names (androidx/media3/session/**,
    meant for the first commit's copy of that folder) is left out by the compiler: compile it
    here into target/classes, so the library finds its resources."""
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    rx = ['^' + re.escape(e).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*') + '$'
          for e in re.findall(r'<exclude>([^<]+)</exclude>', pom)]
    hidden = [os.path.join(GEN, *p.split('.'), 'R.java') for p in packages
              if any(re.match(x, p.replace('.', '/') + '/R.java') for x in rx)]
    if hidden:
        subprocess.run(['javac', '-nowarn', '-d', os.path.join(T, 'classes')] + hidden, check=True)


if __name__ == '__main__':
    main()
