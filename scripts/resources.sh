#!/usr/bin/env bash
# Resource step, run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aars (their classes
# into target/classes, their res/ for linking), prepares library values for Debian's aapt v1, links everything against
# Debian's framework-res.apk, and writes R (app and --extra-packages), the resource package and Robolectric's
# com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-classes" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() pkgs=()
for f in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/aar-classes"
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  rm -rf "$d"/res/*-v3[0-9]*   # Resources for API 30+ need attrs this framework-res lacks.
  # aapt v1 refuses a format on a redeclared android: attr, and the <id> tag in values.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/(<attr name="android:[A-Za-z_]+")[[:space:]]+format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*"[[:space:]]+(name="android:[A-Za-z_]+")/<attr \1/g' \
    -e 's/<id name="([^"]+)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
rm -rf "$T/aar-classes/META-INF"
cp -r "$T/aar-classes/." "$T/classes/"
# aapt v1 refuses a layout @id/x used before it is declared: declare every such id up front.
mkdir -p "$T/aar/_ids/res/values"
{ echo '<resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' "$T"/aar/*/res/layout* 2>/dev/null | sort -u | sed -E 's#@id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > "$T/aar/_ids/res/values/ids.xml"
app=()
[ -d src/main/res ] && app+=(-S src/main/res)
[ -d src/main/assets ] && app+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -I "$FW" -M src/main/AndroidManifest.xml \
  "${app[@]}" "${res[@]}" -S "$T/aar/_ids/res" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.privevan.mycamera
PROPS
