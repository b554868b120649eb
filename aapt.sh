#!/bin/bash
# aapt.sh MANIFEST RES AAR_DIR GEN_DIR APK
# AAR_DIR holds <scope>/*.aar (maven-dependency-plugin copy-dependencies, useSubDirectoryPerScope).
# Unpacks every AAR to <scope>/<name>/, then runs aapt once: app res first (it wins), each
# compile/runtime AAR's res as overlay; R.java for the app package and for every AAR's package.
set -euo pipefail
manifest=$1 res=$2 aars=$3 gen=$4 apk=$5
shopt -s nullglob
for a in "$aars"/*/*.aar; do
  rm -rf "${a%.aar}" && mkdir -p "${a%.aar}" && (cd "${a%.aar}" && jar xf "$a")
done
args=(-S "$res") pkgs=()
for d in "$aars"/compile/*/ "$aars"/runtime/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(grep -oE '(^|[[:space:]])package="[^"]+"' "$d/AndroidManifest.xml" | head -n1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && args+=(-S "$d/res")
done
[ ${#pkgs[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
mkdir -p "$gen"
exec aapt package -f -m --auto-add-overlay -M "$manifest" -J "$gen" -F "$apk" \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}"
