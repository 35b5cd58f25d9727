-- Stand-in data: the trap catalogue of the plant's products (the server keeps it in the framework).
-- Loaded by scripts/db-setup.sh when the table is empty.
INSERT INTO trapdata (trapdata_trapId, trapdata_desc, trapdata_instance, trapdata_customdesc, trapdata_trapLink, trapdata_loggingstatus, trapdata_productOID) VALUES
(1, 'Video Input Missing', -1, 'Video Input Missing', 2, 1, '1.3.6.1.4.1.6827.20.1'),
(2, 'Video Input Present', -1, 'Video Input Present', 1, 1, '1.3.6.1.4.1.6827.20.1'),
(3, 'Reference Missing', -1, 'Reference Missing', 4, 1, '1.3.6.1.4.1.6827.20.1'),
(4, 'Reference Present', -1, 'Reference Present', 3, 0, '1.3.6.1.4.1.6827.20.1'),
(10, 'Audio Silence', 1, 'Audio Silence', 0, 1, '1.3.6.1.4.1.6827.20.2'),
(10, 'Audio Silence', 2, 'Audio Silence', 0, 1, '1.3.6.1.4.1.6827.20.2'),
(20, 'Input Format Error', -1, 'Input Format Error', 0, 1, '1.3.6.1.4.1.6827.20.3'),
(30, 'Power Supply Fault', -1, 'Power Supply Fault', 0, 1, '1.3.6.1.4.1.6827.10.1');
