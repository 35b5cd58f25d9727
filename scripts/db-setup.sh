#!/bin/bash
# Makes sure the local MariaDB runs, then creates the client's database and user if missing and
# applies src/main/resources/schema.sql. Used by ./run.sh and .ci/run.
# Settings (same as the client): VLAUTOCONFIG_DB_HOST/PORT/NAME/USER/PASSWORD,
# defaults 127.0.0.1 3306 autoconfig autoconfig autoconfig.
set -e
cd "$(dirname "$0")/.."
HOST=${VLAUTOCONFIG_DB_HOST:-127.0.0.1} PORT=${VLAUTOCONFIG_DB_PORT:-3306}
NAME=${VLAUTOCONFIG_DB_NAME:-autoconfig} USER_=${VLAUTOCONFIG_DB_USER:-autoconfig}
PASS=${VLAUTOCONFIG_DB_PASSWORD:-autoconfig}
SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo

if ! $SUDO mysqladmin ping >/dev/null 2>&1; then
	echo "db-setup: starting MariaDB"
	$SUDO service mariadb start >/dev/null 2>&1 || { $SUDO mysqld_safe >/dev/null 2>&1 & }
	for i in $(seq 1 30); do $SUDO mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
	$SUDO mysqladmin ping >/dev/null || { echo "db-setup: MariaDB did not start" >&2; exit 1; }
fi

$SUDO mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$NAME\`;
CREATE USER IF NOT EXISTS '$USER_'@'localhost' IDENTIFIED BY '$PASS';
CREATE USER IF NOT EXISTS '$USER_'@'%' IDENTIFIED BY '$PASS';
GRANT ALL ON \`$NAME\`.* TO '$USER_'@'localhost';
GRANT ALL ON \`$NAME\`.* TO '$USER_'@'%';
SQL
mysql -h"$HOST" -P"$PORT" -u"$USER_" -p"$PASS" "$NAME" < src/main/resources/schema.sql
[ "$(mysql -N -h"$HOST" -P"$PORT" -u"$USER_" -p"$PASS" "$NAME" -e 'SELECT COUNT(*) FROM trapdata')" != 0 ] ||
	mysql -h"$HOST" -P"$PORT" -u"$USER_" -p"$PASS" "$NAME" < stubs/resources/trapdata.sql
