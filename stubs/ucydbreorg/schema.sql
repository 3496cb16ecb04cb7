-- Database of the stand-in for the native library ucydbreorg: one table per category, each row
-- with a reorganisation mark (reorg = 1 once a reorganisation has marked it).
CREATE TABLE users (client INTEGER NOT NULL, name TEXT NOT NULL, department TEXT NOT NULL DEFAULT '', password TEXT NOT NULL DEFAULT '');
CREATE TABLE messages (id INTEGER PRIMARY KEY, created TEXT NOT NULL, is_read INTEGER NOT NULL DEFAULT 0, reorg INTEGER NOT NULL DEFAULT 0);
CREATE TABLE statistics (id INTEGER PRIMARY KEY, object TEXT NOT NULL, created TEXT NOT NULL, reorg INTEGER NOT NULL DEFAULT 0);
CREATE TABLE reports (id INTEGER PRIMARY KEY, object TEXT NOT NULL, created TEXT NOT NULL, reorg INTEGER NOT NULL DEFAULT 0);
CREATE TABLE versions (id INTEGER PRIMARY KEY, object TEXT NOT NULL, created TEXT NOT NULL, reorg INTEGER NOT NULL DEFAULT 0);
CREATE TABLE objaudit (id INTEGER PRIMARY KEY, object TEXT NOT NULL, created TEXT NOT NULL, reorg INTEGER NOT NULL DEFAULT 0);
-- the last reorganisation date (yyyyMMdd) per category: messages, statistics, reports, versions, objaudit
CREATE TABLE last_reorg (category TEXT PRIMARY KEY, reorg_date TEXT NOT NULL);
