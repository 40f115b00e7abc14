#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the support-library AARs that Maven copied
# to target/aars (their classes onto the class path, their res for aapt), generates R with
# Debian's aapt, and writes the config through which Robolectric finds the app's resources.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target="$root/target"
framework=/usr/share/android-framework-res/framework-res.apk
res_args=(-S "$root/src/main/res")
packages=()

unpack() { # unpack <aar folder> <classes folder>
  local dir=$1 classes=$2 aar out
  mkdir -p "$classes"
  for aar in "$target/aars/$dir"/*.aar; do
    [ -e "$aar" ] || continue
    out="$target/aars/unpacked/$(basename "$aar" .aar)"
    rm -rf "$out" && mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -e "$jar" ] || continue
      # support-v4's umbrella AAR has an empty classes.jar: unzip exits 11 on it
      unzip -qq -o "$jar" -d "$classes" || { rc=$?; [ $rc -le 1 ] || [ $rc -eq 11 ]; }
    done
    if [ -d "$out/res" ] && [ -s "$out/R.txt" ]; then
      res_args+=(-S "$out/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  -A "$root/src/main/assets" -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ObroNo.Hillsong
PROPS
