-- Schema of the autoconfig client's database (MariaDB). Applied by scripts/db-setup.sh.
-- Columns follow the client's SQL; some are read by position, so keep the order.

-- One row per profile run (ConfigProfileLogManager, read by position: 2 name, 3 type,
-- 4 date, 5 start, 6 stop, 7 log).
CREATE TABLE IF NOT EXISTS autoconfig_profiles_load_info (
	load_ID          INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	profileName      VARCHAR(255) NOT NULL,
	profileType      INT NOT NULL,
	event_datestamp  DATE,
	startTime        TIME,
	event_timestamp  TIME NULL,
	profileConfigLog LONGBLOB NULL
);

-- Traps logged by the server (AETrapDispatcher reads by position: 4 custom
-- description, 5 IP, 6 slot, 7 product text label, 14 trap id; new rows by event_ID).
CREATE TABLE IF NOT EXISTS traplog (
	event_ID         INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	event_datestamp  DATE,
	event_timestamp  TIME,
	event_customdesc VARCHAR(255) NOT NULL DEFAULT '',
	event_ip         VARCHAR(64) NOT NULL,
	event_slot       INT NOT NULL DEFAULT 0,
	event_textlabel  VARCHAR(128) NOT NULL,
	event_desc       VARCHAR(255) NOT NULL DEFAULT '',
	event_severity   INT NOT NULL DEFAULT 0,
	event_instance   INT NOT NULL DEFAULT -1,
	event_productOID VARCHAR(128) NOT NULL DEFAULT '',
	event_ack        TINYINT NOT NULL DEFAULT 0,
	event_ackuser    VARCHAR(64) NOT NULL DEFAULT '',
	event_trapId     INT NOT NULL
);

-- The product trap catalogue (AlarmProfileDetailsPanel, AETrapDispatcher.getTrapLink).
-- trapdata_instance is the card instance's slot instance, -1 for other products;
-- trapdata_trapLink names the trap that corrects this one; loggingstatus 1 = offered.
CREATE TABLE IF NOT EXISTS trapdata (
	trapdata_trapId        INT NOT NULL,
	trapdata_desc          VARCHAR(255) NOT NULL,
	trapdata_instance      INT NOT NULL DEFAULT -1,
	trapdata_customdesc    VARCHAR(255) NOT NULL,
	trapdata_trapLink      INT NOT NULL DEFAULT 0,
	trapdata_loggingstatus INT NOT NULL DEFAULT 1,
	trapdata_productOID    VARCHAR(128) NOT NULL,
	PRIMARY KEY (trapdata_productOID, trapdata_trapId, trapdata_instance)
);
