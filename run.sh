#!/usr/bin/env bash
# Builds the MIDlet and opens it in MicroEmulator's window at 240x320, with the descriptor's
# properties. The translation and version services are answered by the stand-in stubs/server.py,
# started here on STUB_PORT (default 8089) and reached as the JVM's HTTP proxy. The device is
# emulator/phone/device.xml: MicroEmulator's resizable device with F3 as the phone's # key.
set -e
cd "$(dirname "$0")"
port=${STUB_PORT:-8089}
mvn -q package -DskipTests dependency:build-classpath \
    -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
python3 stubs/server.py "$port" &
trap 'kill $!' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" \
    -cp "target/classes:emulator:$(cat target/classpath.txt)" org.microemu.app.Main \
    --device phone/device.xml --propertiesjad target/classes/mChat.jad \
    --appclassloader system com.valtano.mChatMIDlet
