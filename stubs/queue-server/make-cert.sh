#!/usr/bin/env bash
# Makes the queue server stand-in's certificate for the app's host names, the trust store that lets the
# JVM trust it, and the hosts file that maps those names to this machine. Usage: make-cert.sh DIR
set -euo pipefail
dir=$1
[ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
names=api6.clinic.example,api6-uat.clinic.example,api6-sit.clinic.example
openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj "/CN=api6.clinic.example" \
  -addext "subjectAltName=DNS:${names//,/,DNS:},DNS:localhost,IP:127.0.0.1" \
  -keyout "$dir/key.pem" -out "$dir/cert.pem" 2>/dev/null
keytool -importcert -noprompt -alias queue-server -file "$dir/cert.pem" \
  -keystore "$dir/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null
printf '127.0.0.1 localhost\n127.0.0.1 %s\n' "${names//,/ }" > "$dir/hosts"
