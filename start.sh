#!/bin/bash
# Starts Vereinsscout as a user would: builds the install folder target/install, brings up the
# stand-in of the maker's server (stubs/vendor) over HTTPS on 127.0.0.1:443, puts the Windows shell
# stand-ins (stubs/bin) first on PATH and runs the program from the install folder.
# The stand-in's keys, its request log (vendor.log) and the shell log (shell.log) are in target/install.
cd "$(dirname "$0")" || exit 1
root="$PWD"
inst="$root/target/install"

mvn -q package -DskipTests || exit 1

vendor="$inst/vendor"
mkdir -p "$vendor"
{ cat "$root/stubs/vendor/hosts"; echo "127.0.0.1 $(hostname)"; } > "$vendor/hosts"

java -cp "$inst/vereinsscout.jar" vendor.VendorServer "$vendor" &
vendor_pid=$!
trap 'kill $vendor_pid 2>/dev/null' EXIT
trap "exit 130" INT TERM HUP
for i in $(seq 50); do
	[ -f "$vendor/truststore.p12" ] && (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
	sleep 0.2
done

export PATH="$root/stubs/bin:$PATH"
export VEREINSSCOUT_SHELL_LOG="$inst/shell.log"
cd "$inst" || exit 1
java -Djdk.net.hosts.file="$vendor/hosts" \
	-Djavax.net.ssl.trustStore="$vendor/truststore.p12" -Djavax.net.ssl.trustStorePassword=changeit \
	-cp "vereinsscout.jar:lib/*" Kita.Kitadb.kitamain
