#!/usr/bin/env python3
"""Android part of the Maven build (run by maven-antrun-plugin in generate-sources).

Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes go to
target/classes (javac, kotlinc and Surefire all see that folder), its res/ is rewritten
into a form Debian's aapt (aapt1) reads. Then aapt compiles src/main/res with the library
resources into the R classes (app and libraries) and target/resources.ap_, and Robolectric
is pointed at the manifest and that file through test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
classes = os.path.join(target, 'classes')
libres = os.path.join(target, 'aar-res')
rdir = os.path.join(target, 'generated-sources', 'r')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
apk = os.path.join(target, 'resources.ap_')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
LSTAR_ATTR = re.compile(r'\s+android:lStar="[^"]*"')
STYLEABLE = re.compile(r'(<declare-styleable\b.*?</declare-styleable>)', re.S)
ANDROID_ATTR = re.compile(r'<attr\b[^>]*\bname="android:[^"]+"[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')


def api_level_too_high(folder):
    """aapt1 (Android 10) cannot read qualifier folders of API 30 and above."""
    return any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) >= 30 for q in folder.split('-')[1:])


def rewrite(text, folder, macros):
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value.strip())
    text = MACRO.sub('', text)
    text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
    text = LSTAR_ATTR.sub('', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = STYLEABLE.sub(lambda m: ANDROID_ATTR.sub(lambda a: FORMAT.sub('', a.group(0)), m.group(1)), text)
    if folder.startswith('layout'):
        text = text.replace('="@id/', '="@+id/')
    return text


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            tmp = os.path.join(target, 'aar-jars', name + '-' + os.path.basename(j))
            os.makedirs(os.path.dirname(tmp), exist_ok=True)
            with open(tmp, 'wb') as f:
                f.write(z.read(j))
            with zipfile.ZipFile(tmp) as cj:
                for n in cj.namelist():
                    if (n.endswith('.class') and not n.startswith('META-INF/')) or n.endswith('.kotlin_module'):
                        cj.extract(n, classes)
        res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not res:
            return None
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        macros = {}
        for n in res:
            if n.endswith('.xml') and n.split('/')[1].startswith('values'):
                macros.update(dict(MACRO.findall(z.read(n).decode('utf-8'))))
        out = os.path.join(libres, name)
        for n in res:
            folder = n.split('/')[1]
            if api_level_too_high(folder):
                continue
            dest = os.path.join(out, folder, os.path.basename(n))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            data = z.read(n)
            if n.endswith('.xml'):
                data = rewrite(data.decode('utf-8'), folder, macros).encode('utf-8')
            with open(dest, 'wb') as f:
                f.write(data)
        return out, package


def main():
    shutil.rmtree(libres, ignore_errors=True)
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(rdir, exist_ok=True)
    libs = [r for r in (unpack(a) for a in sorted(glob.glob(os.path.join(target, 'aars', '*.aar')))) if r]
    packages = sorted({p for _, p in libs} - {'com.zalverio.telribex'})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', rdir, '-M', manifest,
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for d, _ in libs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-F', apk, '--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)
    print('R classes generated from src/main/res in', rdir)
    cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n'
                'android_custom_package=com.zalverio.telribex\n')


if __name__ == '__main__':
    main()
