#!/usr/bin/env python3
"""Build step (generate-sources): puts the AARs' classes on the class paths and makes R.

1. Each AAR copied by maven-dependency-plugin into target/aars/{main,all} has its classes.jar
   and libs/*.jar unpacked into target/classes (test-only AARs into target/test-classes).
2. Each AAR's res/ is copied into target/aar-res/<name>, with the few rewrites aapt 1 needs.
3. aapt makes R.java for the app and every library package, and target/resources.ap_,
   which Robolectric reads through com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile, io, hashlib

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(target)
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_jar_bytes(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith('/'):
                continue
            up = n.upper()
            if up.startswith('META-INF/') and (up.endswith('MANIFEST.MF') or up.endswith('.SF')
                                               or up.endswith('.RSA') or up.endswith('.DSA')):
                continue
            if up.startswith('META-INF/VERSIONS/'):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(z.read(n))


def aar_list(d):
    return sorted(f for f in os.listdir(d) if f.endswith('.aar')) if os.path.isdir(d) else []


main_aars = aar_list(os.path.join(target, 'aars', 'main'))
all_aars = aar_list(os.path.join(target, 'aars', 'all'))
test_aars = [a for a in all_aars if a not in main_aars]


def unpack_classes(names, srcdir, dest):
    stamp = os.path.join(dest, '.aars-unpacked')
    key = hashlib.sha1('\n'.join(names).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    os.makedirs(dest, exist_ok=True)
    for a in names:
        with zipfile.ZipFile(os.path.join(srcdir, a)) as z:
            for n in z.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    unpack_jar_bytes(z.read(n), dest)
    open(stamp, 'w').write(key)


unpack_classes(main_aars, os.path.join(target, 'aars', 'main'), os.path.join(target, 'classes'))
unpack_classes(test_aars, os.path.join(target, 'aars', 'all'), os.path.join(target, 'test-classes'))

# ---- resources ----
res_root = os.path.join(target, 'aar-res')
packages = []
res_dirs = []


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # android:lStar (API 31) is unknown to aapt 1's framework-res (API 29)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    # percentages written as dimens
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    return text


def strip_android_formats(text):
    # constraintlayout: format= on android: attrs inside declare-styleable
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    return re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)


def expand_macros(resdir):
    macros = {}
    for dirpath, _, files in os.walk(resdir):
        for fn in files:
            if fn.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                p = os.path.join(dirpath, fn)
                t = open(p, encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[m.group(1)] = m.group(2).strip()
                t2 = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
                if t2 != t:
                    open(p, 'w', encoding='utf-8').write(t2)
    if not macros:
        return
    for _ in range(3):
        for k, v in list(macros.items()):
            if v.startswith('@macro/'):
                macros[k] = macros.get(v[7:], v)
    for dirpath, _, files in os.walk(resdir):
        for fn in files:
            if fn.endswith('.xml'):
                p = os.path.join(dirpath, fn)
                t = open(p, encoding='utf-8').read()
                if '@macro/' in t:
                    t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
                    open(p, 'w', encoding='utf-8').write(t)


AAPT_ATTR = re.compile(r'<aapt:attr\s+name="([^"]+)"\s*>\s*(.*?)\s*</aapt:attr>', re.S)


def extract_inline(resdir, dirpath, fn, text):
    n = [0]

    def repl(m):
        n[0] += 1
        body = m.group(2)
        tag = re.match(r'<\s*([A-Za-z-]+)', body).group(1)
        folder = 'color' if tag == 'selector' and 'android:color' in body else 'drawable'
        name = '%s__inline_%d' % (fn[:-4], n[0])
        d = os.path.join(resdir, folder)
        os.makedirs(d, exist_ok=True)
        if 'xmlns:android' not in body.split('>')[0]:
            body = re.sub(r'^<\s*([A-Za-z-]+)', r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', body, 1)
        open(os.path.join(d, name + '.xml'), 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')
        return '<!-- %s -->' % name, (m.group(1), '@%s/%s' % (folder, name))

    attrs = []
    while True:
        m = AAPT_ATTR.search(text)
        if not m:
            break
        comment, (attr, ref) = repl(m)
        attrs.append((attr, ref))
        # find the enclosing element start before the match and add the attribute
        start = text.rfind('<', 0, m.start())
        while text[start + 1] in '/!':
            start = text.rfind('<', 0, start)
        el = re.match(r'<\s*[A-Za-z.:-]+', text[start:])
        ins = start + el.end()
        text = text[:ins] + ' %s="%s"' % (attr, ref) + text[ins:m.start()] + text[m.end():]
    return text


def prepare_aar_res(aar_path, name):
    dest = os.path.join(res_root, name)
    pkg = None
    with zipfile.ZipFile(aar_path) as z:
        names = z.namelist()
        if 'AndroidManifest.xml' in names:
            m = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8', 'replace'))
            if m:
                pkg = m.group(1)
        has_res = any(n.startswith('res/') and not n.endswith('/') for n in names)
        if not has_res:
            return pkg, None
        if not os.path.isdir(dest):
            for n in names:
                if n.startswith('res/') and not n.endswith('/'):
                    out = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(z.read(n))
            resdir = os.path.join(dest, 'res')
            # drop -v31+ folders that use system colours unknown to API 29
            for d in list(os.listdir(resdir)):
                mv = re.search(r'-v(\d+)', d)
                if mv and int(mv.group(1)) >= 30:
                    shutil.rmtree(os.path.join(resdir, d))
            expand_macros(resdir)
            fractions = set()
            for dirpath, _, files in os.walk(resdir):
                for fn in files:
                    if fn.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                        fractions.update(re.findall(r'<dimen name="([^"]+)">-?[0-9.]+%</dimen>',
                                                    open(os.path.join(dirpath, fn), encoding='utf-8').read()))
            for dirpath, _, files in os.walk(resdir):
                for fn in files:
                    if not fn.endswith('.xml'):
                        continue
                    p = os.path.join(dirpath, fn)
                    t = open(p, encoding='utf-8').read()
                    t0 = t
                    base = os.path.basename(dirpath)
                    for fr in fractions:
                        t = t.replace('@dimen/%s<' % fr, '@fraction/%s<' % fr).replace('@dimen/%s"' % fr, '@fraction/%s"' % fr)
                    if base.startswith('values'):
                        t = fix_values(t)
                        t = strip_android_formats(t)
                    else:
                        t = re.sub(r'@id/', '@+id/', t)
                        if '<aapt:attr' in t:
                            t = extract_inline(resdir, dirpath, fn, t)
                    if '@android:color/system_' in t:
                        os.remove(p)
                        continue
                    if t != t0:
                        open(p, 'w', encoding='utf-8').write(t)
    return pkg, os.path.join(dest, 'res')


for a in main_aars:
    pkg, res = prepare_aar_res(os.path.join(target, 'aars', 'main', a), a[:-4])
    if pkg and pkg not in packages and pkg != 'solvotor.pro':
        packages.append(pkg)
    if res:
        res_dirs.append(res)

rdir = os.path.join(target, 'generated-sources', 'r')
ap = os.path.join(target, 'resources.ap_')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(root, 'src', 'main', 'res')
assets = os.path.join(root, 'src', 'main', 'assets')
inputs = [manifest] + [os.path.join(dp, f) for d in [app_res, assets] if os.path.isdir(d)
                       for dp, _, fs in os.walk(d) for f in fs]
stamp = os.path.join(target, '.aapt-stamp')
key = hashlib.sha1(('\n'.join(res_dirs) + '\n'.join('%s:%s' % (p, os.path.getmtime(p)) for p in sorted(inputs))).encode()).hexdigest()
if not (os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(ap)):
    if os.path.isdir(rdir):
        shutil.rmtree(rdir)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-S', app_res]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', rdir, '--extra-packages', ':'.join(packages), '-F', ap]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit('aapt failed')
    # core reads ColorStateListItem_android_lStar; its attr was dropped above
    for dp, _, fs in os.walk(rdir):
        for f in fs:
            if f == 'R.java':
                p = os.path.join(dp, f)
                t = open(p, encoding='utf-8').read()
                t2 = re.sub(r'(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)',
                            r'\1 public static final int ColorStateListItem_android_lStar=\2;', t)
                if t2 != t and 'ColorStateListItem_android_lStar' not in t:
                    open(p, 'w', encoding='utf-8').write(t2)
    # Every library R holds the app R's ids; ~170 full copies run javac out of heap, so each
    # library R's classes extend the app's (static fields resolve in the superclass).
    app_r = os.path.join(rdir, 'solvotor', 'pro', 'R.java')
    t = re.sub(r'public static final class (\w+) \{', r'public static class \1 {', open(app_r, encoding='utf-8').read())
    open(app_r, 'w', encoding='utf-8').write(t)
    kinds = re.findall(r'public static class (\w+) \{', t)
    for dp, _, fs in os.walk(rdir):
        if 'R.java' in fs and os.path.join(dp, 'R.java') != app_r:
            open(os.path.join(dp, 'R.java'), 'w', encoding='utf-8').write(
                'package %s;\n\npublic final class R {\n%s}\n' % (os.path.relpath(dp, rdir).replace(os.sep, '.'), ''.join(
                    '    public static final class %s extends solvotor.pro.R.%s {}\n' % (k, k) for k in kinds)))
    open(stamp, 'w').write(key)

cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\n' % ap)
