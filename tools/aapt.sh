#!/usr/bin/env bash
# Makes the R classes and the resource APK (target/resources.ap_) that Robolectric loads,
# with Debian's aapt against framework-res.apk (API 29), and puts the AAR classes on the class path.
set -euo pipefail
T=${AAPT_OUT:-target}   # another output folder may be given for a resource check
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.ka.baselib:com.ka.user:com.ka.motion:com.ka.report:com.ka.question:com.ka.recipe:com.ka.ble:com.ka.message:com.ka.patients:cn.braretro.base:com.kenny.separatededittext"

rm -rf "$T/aar" "$T/aapt-ids" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/aapt-ids/values" "$T/generated-sources/aapt" "$T/classes" "$T/test-classes"

# 1. Unpack the AARs; their classes go into the output directories, their res/ into the aapt run.
res_args=(); pkgs="$APP_PACKAGES"
for kind in main test; do
  out="$T/classes"; [ "$kind" = test ] && out="$T/test-classes"
  for aar in target/aar-files/"$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$T/aar/$kind-$name"
    mkdir -p "$dir"; (cd "$dir" && jar xf "$(cd - >/dev/null; cd "$(dirname "$aar")"; pwd)/$(basename "$aar")")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$(cd - >/dev/null; cd "$(dirname "$j")"; pwd)/$(basename "$j")")
    done
    if [ "$kind" = main ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="//; s/"//')
        pkgs="$pkgs:$p"
      fi
    fi
  done
done
rm -rf "$T/classes/META-INF/"*.kotlin_module 2>/dev/null || true

# 2. Rewrite the AAPT2-only syntax in the unpacked copies.
find "$T/aar" -path '*/res/*' -name '*.xml' -print0 | perl tools/aar-res-fix.pl

# 3. Declare every @+id up front, for forward @id references.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$T/aar" 2>/dev/null | sed 's/@+id\///' | sort -u |
    sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$T/aapt-ids/values/ids.xml"

# 4. One aapt run for all R classes and the APK, so that their ids match.
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id --max-res-version 29 \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -S "$T/aapt-ids" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/aapt" --extra-packages "$pkgs" -F "$T/resources.ap_" 2>&1 |
  grep -vE 'beyond type entryCount|entry count inconsistent|Invalid ID 0x00000000' || true
[ -f "$T/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
