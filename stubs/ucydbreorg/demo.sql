-- Demo data, dated relative to today so that a forecast finds something whenever it runs.
INSERT INTO users (client, name, department, password) VALUES
  (100, 'ADMIN', '', 'admin'),
  (100, 'OPERATOR', 'OPS', 'secret'),
  (200, 'ADMIN', '', 'admin');
INSERT INTO messages (created, is_read) VALUES
  (date('now', '-5 days'), 1), (date('now', '-40 days'), 1), (date('now', '-45 days'), 0),
  (date('now', '-70 days'), 0), (date('now', '-100 days'), 1), (date('now', '-2 days'), 0);
INSERT INTO statistics (object, created) VALUES
  ('JOBS.BACKUP', date('now', '-10 days')), ('JOBS.BACKUP', date('now', '-50 days')),
  ('JOBS.BACKUP', date('now', '-60 days')), ('JOBS.BACKUP', date('now', '-90 days')),
  ('JOBS.EXPORT', date('now', '-80 days')), ('JOBS.EXPORT', date('now', '-85 days'));
INSERT INTO reports (object, created) VALUES
  ('JOBS.BACKUP', date('now', '-3 days')), ('JOBS.BACKUP', date('now', '-45 days')),
  ('JOBS.EXPORT', date('now', '-65 days')), ('JOBS.EXPORT', date('now', '-75 days'));
INSERT INTO versions (object, created) VALUES
  ('JOBS.BACKUP', date('now', '-200 days')), ('JOBS.BACKUP', date('now', '-150 days')),
  ('JOBS.BACKUP', date('now', '-120 days')), ('JOBS.EXPORT', date('now', '-20 days'));
INSERT INTO objaudit (object, created) VALUES
  ('JOBS.BACKUP', date('now', '-400 days')), ('JOBS.BACKUP', date('now', '-380 days')),
  ('JOBS.EXPORT', date('now', '-370 days')), ('JOBS.EXPORT', date('now', '-30 days'));
