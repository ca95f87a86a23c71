#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs onto the class path, links the resources with Debian's aapt
# into R classes and target/resources.ap_, tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; AAR=$T/aar; GEN=$T/generated-r
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $AAR $T/classes $T/test-classes/com/android/tools

# 1. AARs: classes onto the class path, resources rewritten into the forms aapt 1 reads.
for a in $T/aar-packed/*.aar; do
  d=$AAR/$(basename "$a" .aar)
  [ -e "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'
    unzip -qo "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d/.done"
done

# The WeChat open SDK's classes say Java 7 but carry no stack maps (Android never checks): mark them Java 6 so the
# JVM verifies them the older way.
for f in $(find $T/classes/com/tencent -name '*.class' 2>/dev/null); do
  printf '\x32' | dd of="$f" bs=1 seek=7 count=1 conv=notrunc status=none
done

# 2. Resources: the app's first, then the stand-ins', then each library's.
pkgs=app.scene:com.coloros.shortcut:com.support.appcompat:com.coloros.scenemode.commons:com.coloros.scenemode.simplemode:com.coloros.scenemode.view:com.coloros.widget:app.cards:app.slots:app.theme:app.update
res=(-S src/main/res); [ -d stubs/res ] && res+=(-S stubs/res)
for d in $AAR/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && pkgs=$pkgs:$p
done
rm -rf $GEN; mkdir -p $GEN
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW "${res[@]}" \
  -J $GEN -F $T/resources.ap_ --extra-packages "$pkgs"
find $GEN -name R.java > $T/r-sources.txt
javac -nowarn -d $T/classes @$T/r-sources.txt
# The manifest too: Robolectric registers the manifest's broadcast receivers only from android_merged_manifest.
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$(pwd)/$T/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" \
  > $T/test-classes/com/android/tools/test_config.properties

