/*
 * Stand-in for the native library "ucydbreorg", which can't be had: our own small JNI library
 * behind the native methods of com.prirarex.ucreorg.CJNIInterface. It keeps its settings in the
 * ini file, its data in a SQLite database (schema.sql) and its texts in ucybdbre.msg, which lies
 * beside the library. Only the native methods that a Java caller reaches are written.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <sqlite3.h>
#include <dlfcn.h>
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <time.h>

#define JNIFN(type, name) JNIEXPORT type JNICALL Java_com_prirarex_ucreorg_CJNIInterface_##name
#define PATHLEN 4096

enum { MESSAGES, STATISTICS, REPORTS, VERSIONS, OBJAUDIT, CATEGORIES };

/* per category: ini key and table, name message; messages use days (read) and days2 (unread) */
static const char *cat_key[CATEGORIES]  = { "messages", "statistics", "reports", "versions", "objaudit" };
static const int   cat_name[CATEGORIES] = { 32015, 32057, 32148, 32197, 32216 };

typedef struct { int flag, days, days2, keep, count; } settings_t;

typedef struct { long nr; char lang; char *text; } message_t;

static settings_t g_set[CATEGORIES];
static message_t *g_msgs = NULL;
static int g_msg_count = 0;
static char **g_ini_lines = NULL;
static int g_ini_count = 0;
static char g_ini[PATHLEN], g_dir[PATHLEN], g_dbfile[PATHLEN], g_log[PATHLEN], g_trace[PATHLEN], g_help[PATHLEN];
static char g_langdef[64];
static char g_lang[2] = "E";
static int g_batch = 0;
static sqlite3 *g_db = NULL;

/* ---------------------------------------------------------------- helpers */

static char *trim(char *s)
{
  char *e;
  while (isspace((unsigned char)*s)) s++;
  e = s + strlen(s);
  while (e > s && isspace((unsigned char)e[-1])) *--e = 0;
  return s;
}

/* copies a Java string into buf; null counts as empty */
static char *jcopy(JNIEnv *env, jstring js, char *buf, size_t size)
{
  const char *c;
  buf[0] = 0;
  if (js == NULL) return buf;
  c = (*env)->GetStringUTFChars(env, js, NULL);
  if (c == NULL) return buf;
  snprintf(buf, size, "%s", c);
  (*env)->ReleaseStringUTFChars(env, js, c);
  return buf;
}

/* a path from the ini, relative ones resolved against the ini's folder */
static void resolve(const char *value, char *out)
{
  if (value[0] == 0 || value[0] == '/') snprintf(out, PATHLEN, "%s", value);
  else snprintf(out, PATHLEN, "%s/%s", g_dir, value);
}

/* today less some days, in the given strftime format */
static void day_stamp(long days, const char *format, char *out, size_t size)
{
  time_t now = time(NULL);
  struct tm tm = *localtime(&now);
  tm.tm_mday -= (int)days;
  tm.tm_hour = 12;
  tm.tm_isdst = -1;
  mktime(&tm);
  strftime(out, size, format, &tm);
}

static void append_line(const char *file, const char *text)
{
  char stamp[32];
  FILE *f;
  time_t now = time(NULL);
  if (file[0] == 0 || (f = fopen(file, "a")) == NULL) return;
  strftime(stamp, sizeof stamp, "%Y-%m-%d %H:%M:%S", localtime(&now));
  fprintf(f, "%s %s\n", stamp, text);
  fclose(f);
}

/* ---------------------------------------------------------------- messages */

static void free_messages(void)
{
  int i;
  for (i = 0; i < g_msg_count; i++) free(g_msgs[i].text);
  free(g_msgs);
  g_msgs = NULL;
  g_msg_count = 0;
}

/* reads "number letter text" lines of ucybdbre.msg beside this library */
static int load_messages(void)
{
  Dl_info info;
  char path[PATHLEN], line[2048], *slash, *text, *end;
  FILE *f;
  long nr;
  free_messages();
  if (dladdr((void *)load_messages, &info) == 0 || info.dli_fname == NULL) return 0;
  snprintf(path, sizeof path, "%s", info.dli_fname);
  slash = strrchr(path, '/');
  if (slash) slash[1] = 0; else path[0] = 0;
  strncat(path, "ucybdbre.msg", sizeof path - strlen(path) - 1);
  if ((f = fopen(path, "r")) == NULL) return 0;
  while (fgets(line, sizeof line, f))
  {
    line[strcspn(line, "\r\n")] = 0;
    nr = strtol(line, &end, 10);
    if (end == line || end[0] != ' ' || end[1] == 0 || end[2] != ' ') continue;
    text = end + 3;
    g_msgs = realloc(g_msgs, (g_msg_count + 1) * sizeof *g_msgs);
    g_msgs[g_msg_count].nr = nr;
    g_msgs[g_msg_count].lang = (char)toupper((unsigned char)end[1]);
    g_msgs[g_msg_count].text = strdup(text);
    g_msg_count++;
  }
  fclose(f);
  return g_msg_count > 0;
}

/* the text of a message in the current language, &01 to &09 taken from the |-separated insert */
static void message(long nr, const char *insert, char *out, size_t size)
{
  const char *text = NULL, *p;
  const char *parts[9];
  size_t lens[9], n = 0;
  int i, count = 0;
  for (i = 0; i < g_msg_count; i++)
  {
    if (g_msgs[i].nr != nr) continue;
    if (g_msgs[i].lang == g_lang[0]) { text = g_msgs[i].text; break; }
    if (text == NULL || g_msgs[i].lang == 'E') text = g_msgs[i].text;
  }
  if (text == NULL)
  {
    snprintf(out, size, "(message %ld)", nr);
    return;
  }
  for (p = insert; count < 9; count++)
  {
    const char *bar = strchr(p, '|');
    parts[count] = p;
    lens[count] = bar ? (size_t)(bar - p) : strlen(p);
    if (bar == NULL) { count++; break; }
    p = bar + 1;
  }
  for (p = text; *p && n + 1 < size; p++)
  {
    if (p[0] == '&' && p[1] == '0' && p[2] >= '1' && p[2] <= '9')
    {
      int k = p[2] - '1';
      if (k < count)
      {
        size_t len = lens[k] < size - n - 1 ? lens[k] : size - n - 1;
        memcpy(out + n, parts[k], len);
        n += len;
      }
      p += 2;
      continue;
    }
    out[n++] = *p;
  }
  out[n] = 0;
}

static void log_message(long nr, const char *insert)
{
  char text[2048];
  message(nr, insert, text, sizeof text);
  append_line(g_log, text);
}

/* ---------------------------------------------------------------- ini */

static void free_ini(void)
{
  int i;
  for (i = 0; i < g_ini_count; i++) free(g_ini_lines[i]);
  free(g_ini_lines);
  g_ini_lines = NULL;
  g_ini_count = 0;
}

/* the index of the line that sets a key (any section, case ignored), or g_ini_count */
static int ini_find(const char *key)
{
  char line[PATHLEN], *eq;
  int i;
  for (i = 0; i < g_ini_count; i++)
  {
    snprintf(line, sizeof line, "%s", g_ini_lines[i]);
    if ((eq = strchr(line, '=')) == NULL || line[0] == ';' || line[0] == '#') continue;
    *eq = 0;
    if (strcasecmp(trim(line), key) == 0) break;
  }
  return i;
}

/* the value of a key, or NULL */
static const char *ini_get(const char *key)
{
  static char value[PATHLEN];
  int i = ini_find(key);
  if (i == g_ini_count) return NULL;
  snprintf(value, sizeof value, "%s", trim(strchr(g_ini_lines[i], '=') + 1));
  return value;
}

static int ini_int(const char *key, const char *suffix)
{
  char name[128];
  const char *value;
  snprintf(name, sizeof name, "%s%s", key, suffix);
  value = ini_get(name);
  return value ? atoi(value) : 0;
}

static int read_ini(const char *file)
{
  char line[PATHLEN], *slash;
  const char *value;
  FILE *f;
  int c;
  free_ini();
  if ((f = fopen(file, "r")) == NULL) return 0;
  while (fgets(line, sizeof line, f))
  {
    line[strcspn(line, "\r\n")] = 0;
    g_ini_lines = realloc(g_ini_lines, (g_ini_count + 1) * sizeof *g_ini_lines);
    g_ini_lines[g_ini_count++] = strdup(line);
  }
  fclose(f);
  snprintf(g_ini, sizeof g_ini, "%s", file);
  snprintf(g_dir, sizeof g_dir, "%s", file);
  slash = strrchr(g_dir, '/');
  if (slash) *slash = 0; else strcpy(g_dir, ".");

  snprintf(g_langdef, sizeof g_langdef, "%s", (value = ini_get("languages")) ? value : "(ED)");
  value = ini_get("language");
  g_lang[0] = value && value[0] ? (char)toupper((unsigned char)value[0]) : 'E';
  resolve((value = ini_get("logfile")) ? value : "", g_log);
  resolve((value = ini_get("tracefile")) ? value : "", g_trace);
  resolve((value = ini_get("helpfile")) ? value : "", g_help);
  resolve((value = ini_get("database")) ? value : "", g_dbfile);
  for (c = 0; c < CATEGORIES; c++)
  {
    g_set[c].flag  = ini_int(cat_key[c], "");
    g_set[c].days  = ini_int(cat_key[c], c == MESSAGES ? "_read_days" : "_days");
    g_set[c].days2 = ini_int(cat_key[c], "_unread_days");
    g_set[c].keep  = ini_int(cat_key[c], "_keep_last");
    g_set[c].count = ini_int(cat_key[c], "_keep_count");
  }
  return 1;
}

/* sets key=value in the kept lines, appending the key when the ini lacks it */
static void ini_put(const char *key, const char *value)
{
  char line[PATHLEN];
  int i = ini_find(key);
  snprintf(line, sizeof line, "%s=%s", key, value);
  if (i == g_ini_count)
  {
    g_ini_lines = realloc(g_ini_lines, (g_ini_count + 1) * sizeof *g_ini_lines);
    g_ini_count++;
  }
  else free(g_ini_lines[i]);
  g_ini_lines[i] = strdup(line);
}

static void ini_put_int(const char *key, const char *suffix, int value)
{
  char name[128], text[32];
  snprintf(name, sizeof name, "%s%s", key, suffix);
  snprintf(text, sizeof text, "%d", value);
  ini_put(name, text);
}

/* ---------------------------------------------------------------- database */

static int step_count(sqlite3_stmt *stmt, long *result)
{
  int rc = sqlite3_step(stmt);
  if (rc == SQLITE_ROW) *result = (long)sqlite3_column_int64(stmt, 0);
  sqlite3_finalize(stmt);
  return rc == SQLITE_ROW || rc == SQLITE_DONE;
}

/*
 * The unmarked rows that a reorganisation with the current settings marks: older than today
 * less the days (messages: read ones by the read days, unread ones by the unread days); with
 * keep-last on, the newest rows of each object stay (object audit: the newest one).
 */
static sqlite3_stmt *prepare_selection(int c, int update)
{
  char sql[1024], cutoff[16], cutoff2[16];
  sqlite3_stmt *stmt = NULL;
  int keep = c == OBJAUDIT ? (g_set[c].keep ? 1 : 0) : (g_set[c].keep ? g_set[c].count : 0);
  if (g_db == NULL) return NULL;
  if (update) snprintf(sql, sizeof sql, "UPDATE %s SET reorg = 1 WHERE id IN (", cat_key[c]);
  else snprintf(sql, sizeof sql, "SELECT COUNT(*) FROM (");
  if (c == MESSAGES)
    strcat(sql, "SELECT id FROM messages WHERE reorg = 0 AND "
                "((is_read <> 0 AND created < ?1) OR (is_read = 0 AND created < ?2)))");
  else
    snprintf(sql + strlen(sql), sizeof sql - strlen(sql), "SELECT id FROM (SELECT id, created, ROW_NUMBER() OVER "
             "(PARTITION BY object ORDER BY created DESC, id DESC) AS rn FROM %s WHERE reorg = 0) "
             "WHERE created < ?1 AND rn > ?2)", cat_key[c]);
  if (sqlite3_prepare_v2(g_db, sql, -1, &stmt, NULL) != SQLITE_OK) return NULL;
  day_stamp(g_set[c].days, "%Y-%m-%d", cutoff, sizeof cutoff);
  day_stamp(g_set[c].days2, "%Y-%m-%d", cutoff2, sizeof cutoff2);
  sqlite3_bind_text(stmt, 1, cutoff, -1, SQLITE_TRANSIENT);
  if (c == MESSAGES) sqlite3_bind_text(stmt, 2, cutoff2, -1, SQLITE_TRANSIENT);
  else sqlite3_bind_int(stmt, 2, keep);
  return stmt;
}

static long forecast(int c)
{
  long result = -1;
  sqlite3_stmt *stmt = prepare_selection(c, 0);
  if (stmt == NULL || !step_count(stmt, &result)) return -1;
  return result;
}

static long act_count(int c)
{
  char sql[128];
  sqlite3_stmt *stmt = NULL;
  long result = -1;
  snprintf(sql, sizeof sql, "SELECT COUNT(*) FROM %s WHERE reorg = 0", cat_key[c]);
  if (g_db == NULL || sqlite3_prepare_v2(g_db, sql, -1, &stmt, NULL) != SQLITE_OK) return -1;
  if (!step_count(stmt, &result)) return -1;
  return result;
}

static jstring last_reorg_date(JNIEnv *env, int c)
{
  sqlite3_stmt *stmt = NULL;
  char date[32] = "";
  if (g_db && sqlite3_prepare_v2(g_db, "SELECT reorg_date FROM last_reorg WHERE category = ?1", -1, &stmt, NULL) == SQLITE_OK)
  {
    sqlite3_bind_text(stmt, 1, cat_key[c], -1, SQLITE_STATIC);
    if (sqlite3_step(stmt) == SQLITE_ROW && sqlite3_column_text(stmt, 0))
      snprintf(date, sizeof date, "%s", (const char *)sqlite3_column_text(stmt, 0));
    sqlite3_finalize(stmt);
  }
  return (*env)->NewStringUTF(env, date);
}

static int exec_sql(const char *sql)
{
  return g_db && sqlite3_exec(g_db, sql, NULL, NULL, NULL) == SQLITE_OK;
}

static int check_logon(int client, const char *user, const char *department, const char *password)
{
  sqlite3_stmt *stmt = NULL;
  long found = 0;
  if (g_db == NULL || sqlite3_prepare_v2(g_db, "SELECT COUNT(*) FROM users WHERE client = ?1 AND "
      "upper(name) = upper(?2) AND upper(ifnull(department, '')) = upper(?3) AND ifnull(password, '') = ?4",
      -1, &stmt, NULL) != SQLITE_OK) return 0;
  sqlite3_bind_int(stmt, 1, client);
  sqlite3_bind_text(stmt, 2, user, -1, SQLITE_TRANSIENT);
  sqlite3_bind_text(stmt, 3, department, -1, SQLITE_TRANSIENT);
  sqlite3_bind_text(stmt, 4, password, -1, SQLITE_TRANSIENT);
  return step_count(stmt, &found) && found > 0;
}

/* ---------------------------------------------------------------- callbacks into Java */

/* tells a message to the info bar and the log */
static void tell(JNIEnv *env, jclass cls, long nr, const char *insert)
{
  char text[1024];
  jmethodID mid = (*env)->GetStaticMethodID(env, cls, "m_CallBackSendMessage", "(ILjava/lang/String;)Z");
  jstring js;
  message(nr, insert, text, sizeof text);
  js = (*env)->NewStringUTF(env, text);
  if (mid) (*env)->CallStaticBooleanMethod(env, cls, mid, 0, js);
  (*env)->DeleteLocalRef(env, js);
  append_line(g_log, text);
}

static void set_status(JNIEnv *env, jclass cls, int percent)
{
  jmethodID mid = (*env)->GetStaticMethodID(env, cls, "m_CallBackSetStatusBar", "(I)Z");
  if (mid) (*env)->CallStaticBooleanMethod(env, cls, mid, percent);
}

/* marks what the forecast of each active category counts; 0 on success */
static int reorganise(JNIEnv *env, jclass cls)
{
  char name[256], insert[512], today[16];
  int c, ok = exec_sql("BEGIN");
  day_stamp(0, "%Y%m%d", today, sizeof today);
  for (c = 0; ok && c < CATEGORIES; c++)
  {
    sqlite3_stmt *stmt;
    if (g_set[c].flag)
    {
      message(cat_name[c], "", name, sizeof name);
      tell(env, cls, 33301, name);
      stmt = prepare_selection(c, 1);
      ok = stmt && sqlite3_step(stmt) == SQLITE_DONE;
      if (stmt) sqlite3_finalize(stmt);
      snprintf(insert, sizeof insert, "%s|%d", name, ok ? sqlite3_changes(g_db) : 0);
      if (ok && sqlite3_prepare_v2(g_db, "INSERT OR REPLACE INTO last_reorg (category, reorg_date) VALUES (?1, ?2)",
                                   -1, &stmt, NULL) == SQLITE_OK)
      {
        sqlite3_bind_text(stmt, 1, cat_key[c], -1, SQLITE_STATIC);
        sqlite3_bind_text(stmt, 2, today, -1, SQLITE_STATIC);
        ok = sqlite3_step(stmt) == SQLITE_DONE;
        sqlite3_finalize(stmt);
      }
      else ok = 0;
      if (ok) log_message(33302, insert);
    }
    set_status(env, cls, (c + 1) * 100 / CATEGORIES);
  }
  if (ok && exec_sql("COMMIT"))
  {
    tell(env, cls, 33303, "");
    return 0;
  }
  snprintf(insert, sizeof insert, "%s", g_db ? sqlite3_errmsg(g_db) : "");
  exec_sql("ROLLBACK");
  log_message(33306, insert);
  return 1;
}

/* ---------------------------------------------------------------- start, end, texts */

JNIFN(jlong, JNIInitializeDLL)(JNIEnv *env, jobject self, jstring ini, jboolean batch, jstring info, jstring version)
{
  char file[PATHLEN];
  g_batch = batch;
  if (!load_messages()) return 1;
  if (!read_ini(jcopy(env, ini, file, sizeof file))) return 67;
  return 0;
}

JNIFN(jboolean, JNIReleaseDLL)(JNIEnv *env, jobject self)
{
  if (g_db) sqlite3_close(g_db);
  g_db = NULL;
  return JNI_TRUE;
}

JNIFN(jboolean, JNIInitializeDB)(JNIEnv *env, jobject self)
{
  static const char *check = "SELECT 1 FROM users, messages, statistics, reports, versions, objaudit, last_reorg LIMIT 0";
  sqlite3_stmt *stmt = NULL;
  if (g_db) sqlite3_close(g_db);
  g_db = NULL;
  if (g_dbfile[0] == 0 || sqlite3_open_v2(g_dbfile, &g_db, SQLITE_OPEN_READWRITE, NULL) != SQLITE_OK
      || sqlite3_prepare_v2(g_db, check, -1, &stmt, NULL) != SQLITE_OK)
  {
    sqlite3_close(g_db);
    g_db = NULL;
    return JNI_FALSE;
  }
  sqlite3_finalize(stmt);
  sqlite3_busy_timeout(g_db, 5000);
  return JNI_TRUE;
}

JNIFN(jstring, JNIGetDBInfo)(JNIEnv *env, jobject self)
{
  char text[PATHLEN + 64];
  snprintf(text, sizeof text, "SQLite %s - %s", sqlite3_libversion(), g_dbfile);
  return (*env)->NewStringUTF(env, text);
}

JNIFN(jstring, JNIGetUCMSGString)(JNIEnv *env, jobject self, jlong nr, jstring insert, jint len)
{
  char in[2048], out[4096];
  message((long)nr, jcopy(env, insert, in, sizeof in), out, sizeof out);
  return (*env)->NewStringUTF(env, out);
}

JNIFN(jstring, JNIGetLanguageDef)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, g_langdef); }
JNIFN(jstring, JNIGetReorgLanguage)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, g_lang); }
JNIFN(jstring, JNIGetDocuPath)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, g_help); }

JNIFN(jboolean, JNISetReorgLanguage)(JNIEnv *env, jobject self, jstring language)
{
  char letter[16];
  size_t n = strlen(g_langdef);
  jcopy(env, language, letter, sizeof letter);
  if (strlen(letter) != 1 || !isupper((unsigned char)letter[0]) || n < 2
      || g_langdef[0] != '(' || g_langdef[n - 1] != ')' || strchr(g_langdef, letter[0]) == NULL) return JNI_FALSE;
  g_lang[0] = letter[0];
  return JNI_TRUE;
}

JNIFN(jboolean, JNIWriteUCLoggMessage)(JNIEnv *env, jobject self, jstring text, jint len)
{
  char line[4096];
  append_line(g_log, jcopy(env, text, line, sizeof line));
  return JNI_TRUE;
}

JNIFN(jboolean, JNIWriteUCTraceMessage)(JNIEnv *env, jobject self, jstring text, jint len)
{
  char line[4096];
  append_line(g_trace, jcopy(env, text, line, sizeof line));
  return JNI_TRUE;
}

JNIFN(jstring, JNIFillTimeStamp)(JNIEnv *env, jobject self, jstring days)
{
  char text[64], stamp[16] = "";
  size_t i;
  jcopy(env, days, text, sizeof text);
  for (i = 0; text[i] && isdigit((unsigned char)text[i]); i++);
  if (i > 0 && text[i] == 0 && i < 10) day_stamp(atol(text), "%Y.%m.%d", stamp, sizeof stamp);
  return (*env)->NewStringUTF(env, stamp);
}

JNIFN(jboolean, JNICheckLogonSettings)(JNIEnv *env, jobject self, jint client, jstring user,
                                       jstring department, jstring password, jboolean replace)
{
  char u[256], d[256], p[256];
  return check_logon(client, jcopy(env, user, u, sizeof u), jcopy(env, department, d, sizeof d),
                     jcopy(env, password, p, sizeof p)) ? JNI_TRUE : JNI_FALSE;
}

/* ---------------------------------------------------------------- settings */

JNIFN(jboolean, JNIGetUnloadMessageFlag)(JNIEnv *env, jobject self) { return g_set[MESSAGES].flag != 0; }
JNIFN(jint, JNIGetReadMessageDayCount)(JNIEnv *env, jobject self) { return g_set[MESSAGES].days; }
JNIFN(jint, JNIGetUnReadMessageDayCount)(JNIEnv *env, jobject self) { return g_set[MESSAGES].days2; }
JNIFN(jboolean, JNIGetUnloadStatisticFlag)(JNIEnv *env, jobject self) { return g_set[STATISTICS].flag != 0; }
JNIFN(jint, JNIGetStatisticDayCount)(JNIEnv *env, jobject self) { return g_set[STATISTICS].days; }
JNIFN(jboolean, JNIGetKeepLastAHObjectsFlag)(JNIEnv *env, jobject self) { return g_set[STATISTICS].keep != 0; }
JNIFN(jint, JNIGetKeepLastAHObjectsCount)(JNIEnv *env, jobject self) { return g_set[STATISTICS].count; }
JNIFN(jboolean, JNIGetUnloadReportFlag)(JNIEnv *env, jobject self) { return g_set[REPORTS].flag != 0; }
JNIFN(jint, JNIGetReportDayCount)(JNIEnv *env, jobject self) { return g_set[REPORTS].days; }
JNIFN(jboolean, JNIGetKeepLastRHObjectsFlag)(JNIEnv *env, jobject self) { return g_set[REPORTS].keep != 0; }
JNIFN(jint, JNIGetKeepLastRHObjectsCount)(JNIEnv *env, jobject self) { return g_set[REPORTS].count; }
JNIFN(jboolean, JNIGetUnloadVCFlag)(JNIEnv *env, jobject self) { return g_set[VERSIONS].flag != 0; }
JNIFN(jint, JNIGetVCDayCount)(JNIEnv *env, jobject self) { return g_set[VERSIONS].days; }
JNIFN(jboolean, JNIGetKeepLastVCObjectsFlag)(JNIEnv *env, jobject self) { return g_set[VERSIONS].keep != 0; }
JNIFN(jint, JNIGetKeepLastVCObjectsCount)(JNIEnv *env, jobject self) { return g_set[VERSIONS].count; }
JNIFN(jboolean, JNIGetUnloadObjAuditFlag)(JNIEnv *env, jobject self) { return g_set[OBJAUDIT].flag != 0; }
JNIFN(jint, JNIGetObjAuditDayCount)(JNIEnv *env, jobject self) { return g_set[OBJAUDIT].days; }
JNIFN(jboolean, JNIGetKeepLastObjAuditFlag)(JNIEnv *env, jobject self) { return g_set[OBJAUDIT].keep != 0; }

static jboolean set_category(int c, int flag, int days, int days2, int keep, int count)
{
  g_set[c].flag = flag;
  g_set[c].days = days;
  g_set[c].days2 = days2;
  g_set[c].keep = keep;
  g_set[c].count = count;
  return JNI_TRUE;
}

JNIFN(jboolean, JNISetMessageSettings)(JNIEnv *env, jobject self, jboolean flag, jint read, jint unread)
{ return set_category(MESSAGES, flag, read, unread, 0, 0); }
JNIFN(jboolean, JNISetStatisticSettings)(JNIEnv *env, jobject self, jboolean flag, jint days, jboolean keep, jint count)
{ return set_category(STATISTICS, flag, days, 0, keep, count); }
JNIFN(jboolean, JNISetReportSettings)(JNIEnv *env, jobject self, jboolean flag, jint days, jboolean keep, jint count)
{ return set_category(REPORTS, flag, days, 0, keep, count); }
JNIFN(jboolean, JNISetVCSettings)(JNIEnv *env, jobject self, jboolean flag, jint days, jboolean keep, jint count)
{ return set_category(VERSIONS, flag, days, 0, keep, count); }
JNIFN(jboolean, JNISetObjAuditSettings)(JNIEnv *env, jobject self, jboolean flag, jint days, jboolean keep)
{ return set_category(OBJAUDIT, flag, days, 0, keep, 0); }

JNIFN(jboolean, JNISaveReorgSettings)(JNIEnv *env, jobject self)
{
  FILE *f;
  int c, i;
  ini_put("language", g_lang);
  for (c = 0; c < CATEGORIES; c++)
  {
    ini_put_int(cat_key[c], "", g_set[c].flag);
    ini_put_int(cat_key[c], c == MESSAGES ? "_read_days" : "_days", g_set[c].days);
    if (c == MESSAGES) ini_put_int(cat_key[c], "_unread_days", g_set[c].days2);
    else ini_put_int(cat_key[c], "_keep_last", g_set[c].keep);
    if (c != MESSAGES && c != OBJAUDIT) ini_put_int(cat_key[c], "_keep_count", g_set[c].count);
  }
  if (g_ini[0] == 0 || (f = fopen(g_ini, "w")) == NULL) return JNI_FALSE;
  for (i = 0; i < g_ini_count; i++) fprintf(f, "%s\n", g_ini_lines[i]);
  return fclose(f) == 0;
}

JNIFN(jstring, JNIGetLastMessageReorgDate)(JNIEnv *env, jobject self) { return last_reorg_date(env, MESSAGES); }
JNIFN(jstring, JNIGetLastStatisticsReorgDate)(JNIEnv *env, jobject self) { return last_reorg_date(env, STATISTICS); }
JNIFN(jstring, JNIGetLastReportReorgDate)(JNIEnv *env, jobject self) { return last_reorg_date(env, REPORTS); }
JNIFN(jstring, JNIGetLastVCReorgDate)(JNIEnv *env, jobject self) { return last_reorg_date(env, VERSIONS); }
JNIFN(jstring, JNIGetLastObjAuditReorgDate)(JNIEnv *env, jobject self) { return last_reorg_date(env, OBJAUDIT); }

/* ---------------------------------------------------------------- counts, forecast, reorganisation */

JNIFN(jlong, JNIGetActMeldCount)(JNIEnv *env, jobject self) { return act_count(MESSAGES); }
JNIFN(jlong, JNIGetActAHCount)(JNIEnv *env, jobject self) { return act_count(STATISTICS); }
JNIFN(jlong, JNIGetActRHCount)(JNIEnv *env, jobject self) { return act_count(REPORTS); }
JNIFN(jlong, JNIGetActVCCount)(JNIEnv *env, jobject self) { return act_count(VERSIONS); }
JNIFN(jlong, JNIGetActObjAuditCount)(JNIEnv *env, jobject self) { return act_count(OBJAUDIT); }

JNIFN(jlong, JNIRunForecastMessages)(JNIEnv *env, jobject self) { return forecast(MESSAGES); }
JNIFN(jlong, JNIRunForecastStatistics)(JNIEnv *env, jobject self) { return forecast(STATISTICS); }
JNIFN(jlong, JNIRunForecastReports)(JNIEnv *env, jobject self) { return forecast(REPORTS); }
JNIFN(jlong, JNIRunForecastVCs)(JNIEnv *env, jobject self) { return forecast(VERSIONS); }
JNIFN(jlong, JNIRunForecastObjAudit)(JNIEnv *env, jobject self) { return forecast(OBJAUDIT); }

JNIFN(jboolean, JNIDoReorg)(JNIEnv *env, jobject self)
{
  jclass cls = (*env)->GetObjectClass(env, self);
  if (!g_batch)
  {
    char text[1024];
    jstring js, buttons, type;
    jmethodID mid = (*env)->GetStaticMethodID(env, cls, "m_CallBackViewMsgBox",
                                              "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J");
    jlong answer;
    if (mid == NULL) return JNI_FALSE;
    message(33300, "", text, sizeof text);
    js = (*env)->NewStringUTF(env, text);
    buttons = (*env)->NewStringUTF(env, "32166:32167");
    type = (*env)->NewStringUTF(env, "Q");
    answer = (*env)->CallStaticLongMethod(env, cls, mid, js, buttons, type);
    if ((*env)->ExceptionCheck(env)) return JNI_FALSE;
    if (answer != 32166)
    {
      log_message(33307, "");
      return JNI_TRUE;
    }
  }
  return reorganise(env, cls) == 0;
}

JNIFN(jboolean, JNIResetReorgFlags)(JNIEnv *env, jobject self)
{
  return exec_sql("BEGIN; UPDATE messages SET reorg = 0; UPDATE statistics SET reorg = 0; UPDATE reports SET reorg = 0; "
                  "UPDATE versions SET reorg = 0; UPDATE objaudit SET reorg = 0; COMMIT") ? JNI_TRUE
         : (exec_sql("ROLLBACK"), JNI_FALSE);
}

/* the batch run: client after -S or -D, logon as the OS user with an empty password, reorganise */
JNIFN(jint, JNICheckParametersAndRun)(JNIEnv *env, jobject self, jint argc, jstring args, jstring prog,
                                      jstring path, jstring user, jstring domain)
{
  char line[PATHLEN], name[256], dept[256], insert[600];
  const char *p;
  int client = -1, domain_logon = 0;
  jcopy(env, args, line, sizeof line);
  jcopy(env, user, name, sizeof name);
  for (p = line; *p; p++)
  {
    if (p[0] == '-' && p[1] && strchr("SsDd", p[1]) && isdigit((unsigned char)p[2]))
    {
      client = atoi(p + 2);
      domain_logon = toupper((unsigned char)p[1]) == 'D';
      break;
    }
  }
  if (domain_logon) jcopy(env, domain, dept, sizeof dept); else dept[0] = 0;
  snprintf(insert, sizeof insert, "%d|%s", client, name);
  if (client < 0 || !check_logon(client, name, dept, ""))
  {
    log_message(33305, insert);
    return 1;
  }
  log_message(33304, insert);
  if (reorganise(env, (*env)->GetObjectClass(env, self)) != 0) return 1;
  log_message(33308, "");
  return 0;
}
