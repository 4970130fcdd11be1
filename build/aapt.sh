#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and every AAR's: writes R classes and target/resources.ap_.
# Unzips the AARs that Maven copied and puts their classes into target/classes (test-only AARs into test-classes).
set -euo pipefail
base=$1; target=$2; pkg=$3
aars=$target/aars; mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-res/values" "$target/merged-assets"
unpack() { # $1 aar dir, $2 classes dir
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$aars/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d"; (cd "$d" && unzip -qo "$f") || true
      find "$d/res" -path '*/values*/*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[a-z|]*" name="(android:[A-Za-z]*)"\s*/>#<attr name="\1"/>#g' || true
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      if [ "$2" = "$target/test-classes" ]; then
        (cd "$2" && unzip -qo "$j" -x 'META-INF/*.kotlin_module' 2>/dev/null) || true
      else
        (cd "$2" && unzip -qo "$j") || true
      fi
    done
  done
}
unpack "$target/aar-files" "$target/classes"
unpack "$target/aar-files-test" "$target/test-classes"
resdirs=(); dirs=(); extra=()
for f in "$target"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d=$aars/$(basename "$f" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=(-S "$d/res"); dirs+=("$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$target/merged-assets/"; fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && extra+=("$p")
done
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$base/src/main/res" "${dirs[@]}" 2>/dev/null || true; } | sed -E 's#@\+?id/##' | sort -u | sed -E 's#(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > "$target/generated-res/values/ids.xml"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${resdirs[@]}" -S "$target/generated-res" \
  -A "$target/merged-assets" \
  -J "$target/generated-sources/r" \
  --extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | grep -vx "$pkg" | paste -sd:)" \
  -F "$target/resources.ap_"
