#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs (jetifying those written against the old
# support library), puts their classes on the class path (target/classes) and runs aapt to make
# dt.chauffeurman.R, the libraries' R classes and the resource apk that Robolectric reads.
set -euo pipefail
T=target
AARS=$T/aars
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$AARS" "$T/generated-sources/aapt" && mkdir -p "$AARS/jetified" "$T/classes" "$T/generated-sources/aapt" "$T/robolectric"

needs_jetify() { unzip -p "$1" classes.jar > "$AARS/probe.jar" 2>/dev/null || return 1; [ "$(unzip -p "$AARS/probe.jar" 2>/dev/null | grep -ac 'android/support/')" != 0 ]; }

IFS=: read -ra LIST < "$T/aar-classpath.txt" || true
JET_ARGS=(); ORDERED=()
for aar in "${LIST[@]}"; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  case "$aar" in */androidx/*|*/com/google/android/material/*) ORDERED+=("$aar"); continue;; esac
  if needs_jetify "$aar"; then
    JET_ARGS+=("$aar" "$AARS/jetified/$name.aar"); ORDERED+=("$AARS/jetified/$name.aar")
  else
    ORDERED+=("$aar")
  fi
done
if [ ${#JET_ARGS[@]} -gt 0 ]; then
  java -cp "$T/jetifier-lib/*" tools/Jetify.java "${JET_ARGS[@]}"
fi

RES_ARGS=(); PKGS=(); ASSET_ARGS=()
for aar in "${ORDERED[@]}"; do
  name=$(basename "$aar" .aar)
  dir="$AARS/$name"
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' 2>/dev/null -d "$T/classes"
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -x 'META-INF/*' 2>/dev/null -d "$T/classes"; done
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  [ -d "$dir/assets" ] && ASSET_ARGS+=(-A "$dir/assets")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && PKGS+=("$pkg")
done
[ -d src/main/assets ] && ASSET_ARGS=(-A src/main/assets "${ASSET_ARGS[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
printf '%s\n' "${RES_ARGS[@]}" | grep -v '^-S$' > "$T/aar-res.txt" || true

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${RES_ARGS[@]}" ${ASSET_ARGS[@]+"${ASSET_ARGS[@]}"} \
  --extra-packages "$EXTRA" -J "$T/generated-sources/aapt" -F "$T/robolectric/resources.ap_"
cp src/main/AndroidManifest.xml "$T/robolectric/AndroidManifest.xml"
