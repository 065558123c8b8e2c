#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path, makes R and the
# resource file with Debian's aapt, and makes the replacement server's TLS certificate.
set -euo pipefail
cd "$(dirname "$0")"
password="$1"
target=target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/tls"

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# One self-signed certificate for the two https host names, trusted by the tests' and the start's JVM.
if [ ! -f "$target/tls/trust.p12" ]; then
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
    -keystore "$target/tls/server.p12" -storepass "$password" -dname CN=www.googleapis.com \
    -ext SAN=dns:www.googleapis.com,dns:api.dailymotion.com
  keytool -exportcert -alias server -keystore "$target/tls/server.p12" -storepass "$password" \
    -file "$target/tls/server.cer"
  keytool -importcert -noprompt -alias server -file "$target/tls/server.cer" -storetype PKCS12 \
    -keystore "$target/tls/trust.p12" -storepass "$password"
fi
