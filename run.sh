#!/bin/bash
# Starts the autoconfig client: builds if needed, makes sure the database is up with its
# schema and the server stand-in answers, then runs VLAutoConfigMain with the given arguments
# (e.g. -dbdebug).
# Needs a display; without one run it as: xvfb-run -a ./run.sh
set -e
cd "$(dirname "$0")"
if [ ! -f target/.built ] || [ ! -f target/classpath.txt ] || \
	[ -n "$(find pom.xml src/main stubs -newer target/.built -print -quit)" ]; then
	echo "run.sh: building"
	mvn -B -q -DskipTests package
	mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
	touch target/.built
fi
scripts/db-setup.sh
scripts/server.sh
exec java -cp "target/classes:$(cat target/classpath.txt)" com.quasaria.vistalinkautoconfig.VLAutoConfigMain "$@"
