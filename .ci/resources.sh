#!/usr/bin/env bash
# Run by the pom at generate-sources (env B=basedir, T=target, PKG=app package, IP=server address):
# unpacks the AARs, links src/main/res and the AARs' res/ with Debian's aapt into R.java and the
# resource package Robolectric loads, and makes the replacement server's hosts file and keystore.
set -euo pipefail
shopt -s nullglob
cd "$T"
rm -rf aars generated-sources/r assets
mkdir -p aars classes test-classes/com/android/tools generated-sources/r assets server
S=""; P=""
for f in aar/main/*.aar aar/test/*.aar; do
  d=aars/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case "$f" in aar/test/*) out=test-classes ;; *) out=classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  if [ "$out" = classes ] && [ -d "$d/res" ]; then
    S="$S -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    # no generated R for a package whose R.java the app keeps by hand (androidx.cardview)
    if [ ! -f "$B/src/main/java/$(echo "$pkg" | tr . /)/R.java" ]; then P="$P:$pkg"; fi
  fi
done
# aapt (v1) cannot read two things aapt2 writes into AARs: <id name=".."/> and a format on an android: attr
find aars -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
# aapt (v1) wants an id declared before a layout refers to it by @id/: declare every @+id up front
mkdir -p aars/ids/res/values
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$B/src/main/res" aars/*/res | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > aars/ids/res/values/ids.xml
S="$S -S aars/ids/res"
if [ -d "$B/src/main/assets" ]; then cp -r "$B/src/main/assets/." assets/; fi
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $S \
  -A assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${P#:}" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
# the replacement server: its hosts file, and a self-signed certificate for the names the code calls
HOSTS="water-portal.example waterportal.example waterservice.example waterdept.example watersvc.example jharjal.jharkhand.gov.in"
echo "$IP $HOSTS" > server/hosts
if [ ! -f server/keystore.p12 ]; then
  SAN=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=water-portal.example \
    -ext "SAN=${SAN%,}" -storetype PKCS12 -keystore server/keystore.p12 -storepass changeit -keypass changeit >/dev/null 2>&1
fi
