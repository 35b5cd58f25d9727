#!/bin/bash
# Starts the server stand-in (com.quasaria.prod.util.RMIServerStandIn, a plain stand-in, not the
# server) in the background when none answers at its host and port; its output goes to
# target/server.log, its process id to target/server.pid. Used by ./run.sh after the build.
# Settings (same as the client): VLAUTOCONFIG_SERVER_HOST/PORT, defaults 127.0.0.1 1099.
set -e
cd "$(dirname "$0")/.."
HOST=${VLAUTOCONFIG_SERVER_HOST:-127.0.0.1} PORT=${VLAUTOCONFIG_SERVER_PORT:-1099}
answers() { (exec 3<>"/dev/tcp/$HOST/$PORT") 2>/dev/null; }
answers && exit 0
echo "server.sh: starting the server stand-in on $HOST:$PORT"
setsid nohup java -Djava.awt.headless=true -cp "target/classes:$(cat target/classpath.txt)" \
	com.quasaria.prod.util.RMIServerStandIn > target/server.log 2>&1 < /dev/null &
echo $! > target/server.pid
for i in $(seq 1 30); do answers && exit 0; sleep 1; done
echo "server.sh: the server stand-in did not start (see target/server.log)" >&2
exit 1
