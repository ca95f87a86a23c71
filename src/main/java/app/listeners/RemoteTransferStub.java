/*
 * Checks whether each incoming binder call may run and hands the accepted ones to a call
 * dispatcher. It also looks up and caches binders for other modules. Transactions arrive through
 * the inherited stub and reach c for asynchronous calls or m for synchronous ones; both pass the
 * request to verifyCaller unless the verify mode skips it. verifyCaller finds the calling package
 * from the binder uid or pid, then tries signature matches and finally meta-data auth codes,
 * caching a parsed permission result per package in the shared config. findTransfer keeps a
 * separate per-module cache of local stubs or proxies and registers a death recipient for each
 * binder.
 */
package app.listeners;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.authcode.AuthCodeSaveTask;
import app.authcode.AuthConfig;
import app.call.ComponentRegistry;
import app.call.RealCall;
import app.entity.AuthCodeEntity;
import app.listener.ListenerRegistry;
import app.log.EponaLog;
import app.provider.DispatcherClient;
import app.result.AuthResult;
import app.shield.AppContextHolder;
import app.signature.MetaDataReader;
import app.signature.SignatureHelper;
import app.signature.SignatureLog;
import app.signature.VerifyMode;
import com.heytap.epona.d;
import com.heytap.epona.e_2;
import com.heytap.epona.g_2;
import com.heytap.epona.h_2;
import com.heytap.epona.j_2;
import com.heytap.shield.authcode.dao.AuthenticationDb;
import seedling.support.SeedlingUtils;
import ui.registry.KeyedListRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * RemoteTransferStub对内的时候是Stub，对外的使用者来说是一个Proxy；
 * 对使用者来说，需要findTransfer来获取Proxy或者Stub，然后调用相应的方法
 */
public final class RemoteTransferStub extends d.a_2 {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully constructed stub to other threads.
     */
    public static volatile RemoteTransferStub instance;

    /**
     * Per-module cache filled by findTransfer and keyed by module name; values are either the
     * local stub found in this process or a proxy wrapping a remote binder.
     */
    public final HashMap transfers;

    public RemoteTransferStub() {
        // Registering this object under the interface descriptor lets queryLocalInterface with the
        // same descriptor return it directly in the same process, so findTransfer can skip the
        // proxy.
        this.attachInterface(this, "com.heytap.epona.IRemoteTransfer");
        this.transfers = new HashMap<>();
    }

    /**
     * Decides whether the current binder caller may run the request, so it must run on a binder
     * thread, since it reads Binder.getCallingUid and getCallingPid. System-uid callers pass at
     * once. Otherwise the caller package is resolved and checked in order: the fixed hash match, a
     * SHA-256 platform signature match, a SHA-1 match against the registering package, and finally
     * an auth code from the caller's meta-data whose permissions must allow the component and
     * action. Any missing input gives false.
     */
    public static boolean verifyCaller(g_2 request) {
        boolean isSuccess = false;
        // Fails before any lookups when the request, or the object whose package name is read
        // next, is absent.
        if (request == null || com.heytap.epona.c.a().d == null) {
            EponaLog.error("RemoteTransfer", "Request is null.");
            return false;
        }
        String registerPackage = com.heytap.epona.c.a().d.getPackageName();
        AppContextHolder appContextHolder = AppContextHolder.getInstance();
        // Uid 1000 is the Android system uid; such callers skip every check and reach the true
        // result at the end.
        if (Binder.getCallingUid() != 1000) {
            Context context = appContextHolder.context;
            int pid = Binder.getCallingPid();
            String callerPackage = "";
            String[] callers = context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
            // A uid shared by several packages yields more than one name, so only a single-name
            // result is taken directly; otherwise the calling pid is matched against running
            // processes.
            if (callers != null && callers.length == 1) {
                callerPackage = callers[0];
            } else {
                ActivityManager am = (ActivityManager) context.getSystemService("activity");
                if (am != null) {
                    List processes = am.getRunningAppProcesses();
                    Iterator processIterator = processes.iterator();
                    while (processIterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) processIterator.next();

                        try {
                            if (processInfo.pid == pid) {
                                String[] pkgList = processInfo.pkgList;
                                // With no package list the process name is used, cut at the first
                                // colon, so a process named pkg:remote yields pkg. If several
                                // entries match the pid the last one wins, because the loop never
                                // stops early.
                                if (pkgList == null || pkgList.length == 0) {
                                    callerPackage = processInfo.processName;
                                    if (callerPackage.contains(":")) {
                                        callerPackage = callerPackage.substring(0, callerPackage.indexOf(":"));
                                    }
                                } else {
                                    callerPackage = pkgList[0];
                                }
                            }
                        } catch (Exception ex) {
                            SignatureLog.error("get exception " + ex.getMessage());
                        }
                    }
                }
            }

            // Component, action and registering package must all be non-empty; each empty one
            // fails verification before any signature is computed.
            String component = request.a;
            boolean componentEmpty = TextUtils.isEmpty(component);
            if (componentEmpty) {
                SignatureLog.error("Epona Authentication Failed Cause Component Empty : " + callerPackage);
                return false;
            }

            String actionName = request.b;
            boolean actionNameEmpty = TextUtils.isEmpty(actionName);
            if (actionNameEmpty) {
                SignatureLog.error("Epona Authentication Failed Cause ActionName Empty : " + callerPackage);
                return false;
            }

            boolean registerPackageEmpty = TextUtils.isEmpty(registerPackage);
            if (registerPackageEmpty) {
                SignatureLog.error("Epona Authentication Failed Cause Register Package Empty : " + callerPackage);
                return false;
            }

            SignatureLog.info("Start epona verify Component : [" + component + "] action : [" + actionName + "] register pacage : [" + registerPackage + "] caller pacakge : [" + callerPackage + "]");
            // Passes only when the configured platform signature equals the fixed hash written
            // here and the caller's SHA-256 hash equals it as well.
            if (TextUtils.equals(appContextHolder.config.platformSignature, "728E6B5E6D3FAA00E2DE12CC464D027BFFE2DD87329967F72028F2FD13C122E9") && TextUtils.equals(appContextHolder.config.platformSignature, SignatureHelper.getSignatureHash(appContextHolder.context, "SHA256", callerPackage))) {
                isSuccess = true;
                SignatureLog.info("Epona verity SUCCESS cause local version, Caller Package [" + callerPackage + "]");
            } else {
                // When no package was found earlier, the uid's package list is read again and its
                // first entry is used; with no packages at all verification fails.
                if (TextUtils.isEmpty(callerPackage)) {
                    SignatureLog.error("Get caller package is null");
                    String packages[] = appContextHolder.context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
                    if (packages != null && packages.length > 0) {
                        callerPackage = packages[0];
                        SignatureLog.error("Get UID [" + Binder.getCallingUid() + "] PID [" +  Binder.getCallingPid() + "] Packages [" + Arrays.toString(packages) + "]");
                    } else {
                        SignatureLog.error("Get packages Error : Calling pid [" + Binder.getCallingPid() + "] Calling uid [" + Binder.getCallingUid() + "]");
                        return false;
                    }
                }

                // This SHA-256 hash is reused later both for the cache check and as the signature
                // stored in the cached result.
                String remoteRemoteSignature = SignatureHelper.getSignatureHash(appContextHolder.context, "SHA256", callerPackage);
                boolean verifyPlatformSignature = TextUtils.equals(appContextHolder.config.platformSignature, remoteRemoteSignature);
                //平台签名验证
                if (verifyPlatformSignature) {
                    SignatureLog.info("Epona verity SUCCESS Caller Package [" + callerPackage + "] is platform signature");
                    isSuccess = true;
                } else {
                    // For any registering package other than the platform package, a caller passes
                    // exactly when its SHA-1 signature hash equals the registering package's.
                    if (!TextUtils.equals("com.heytap.appplatform", registerPackage)) {
                        String registerSignature = SignatureHelper.getSignatureHash(appContextHolder.context, "SHA1", registerPackage);
                        String callerSignature = SignatureHelper.getSignatureHash(appContextHolder.context, "SHA1", callerPackage);
                        isSuccess = TextUtils.equals(registerSignature, callerSignature);
                        SignatureLog.info("Epona verity " + (isSuccess ? "SUCCESS" : "FAILED") + " Caller : [" + callerPackage + "] Component : [" + component + "] ActionName : [" + actionName + "]");
                    } else {
                        // The platform package calling itself is accepted without auth codes or
                        // permission checks.
                        if (TextUtils.equals("com.heytap.appplatform", callerPackage)) {
                            return true;
                        } else {
                            AuthConfig authConfig = appContextHolder.config;
                            Context configContext = authConfig.context;
                            AuthResult authResult = null;
                            // The auth code comes from the caller's manifest meta-data; the
                            // AppPlatformCode key is read only when AppPlatformKey is empty.
                            String apkAuthCode = MetaDataReader.getMetaDataString(configContext, callerPackage, "AppPlatformKey");
                            //  传入的authcode不含有AppPlatformKey的时候，去尝试获取AppPlatformCode
                            if (TextUtils.isEmpty(apkAuthCode)) {
                                SignatureLog.info("Start to get AppPlatformCode.");
                                apkAuthCode = MetaDataReader.getMetaDataString(configContext, callerPackage, "AppPlatformCode");
                            }
                            // The variable is true while the user is still locked. In that case
                            // the database lookup is skipped, authResult stays null, and the full
                            // auth code check below runs instead.
                            boolean userUnlocked = !((UserManager)configContext.getSystemService("user")).isUserUnlocked();
                            if (userUnlocked) {
                                SignatureLog.info("Not get data from db cause user is locked.");
                            } else {
                                // 本地权限配置
                                int uid = 0;
                                try {
                                    // If the package is not installed the uid stays 0, and the
                                    // query then matches only rows stored with uid 0.
                                    uid = configContext.getPackageManager().getApplicationInfo(callerPackage, PackageManager.GET_META_DATA).uid;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }

                                ComponentRegistry componentRegistry = AuthenticationDb.b(configContext).a();
                                // Looks for a stored row with this uid, this package, the
                                // APP_PLATFORM_CLIENT capability and the exact auth code text;
                                // only the first row is read.
                                RoomSQLiteQuery mQueryObj = RoomSQLiteQuery.acquire("SELECT * FROM a_e WHERE a_e.uid = (?)AND a_e.packageName = (?)AND a_e.capability_name = (?)AND a_e.auth_code = (?)", 4);
                                mQueryObj.bindLong(1, uid);
                                if (callerPackage == null) {
                                    mQueryObj.bindNull(2);
                                } else {
                                    mQueryObj.bindString(2, callerPackage);
                                }
                                mQueryObj.bindString(3, "APP_PLATFORM_CLIENT");
                                if (apkAuthCode == null) {
                                    mQueryObj.bindNull(4);
                                } else {
                                    mQueryObj.bindString(4, apkAuthCode);
                                }
                                RoomDatabase componentMap = (RoomDatabase)componentRegistry.componentMap;
                                // Room rejects a blocking query while a suspending transaction is
                                // active on this thread, so this check comes before the query.
                                componentMap.assertNotSuspendingTransaction();
                                Cursor mCursor = DBUtil.query(componentMap, mQueryObj, false, null);
                                AuthCodeEntity entity;
                                try {
                                    int mIdArrayList = CursorUtil.getColumnIndexOrThrow(mCursor, "id");
                                    int mCallList = CursorUtil.getColumnIndexOrThrow(mCursor, "auth_code");
                                    int mFlagList = CursorUtil.getColumnIndexOrThrow(mCursor, "is_enable");
                                    int mComIndex = CursorUtil.getColumnIndexOrThrow(mCursor, "uid");
                                    int mServIndex = CursorUtil.getColumnIndexOrThrow(mCursor, "packageName");
                                    int mStatusList = CursorUtil.getColumnIndexOrThrow(mCursor, "capability_name");
                                    int mMethodList = CursorUtil.getColumnIndexOrThrow(mCursor, "expiration");
                                    int mServList = CursorUtil.getColumnIndexOrThrow(mCursor, "permission");
                                    int mUpdateTimeList = CursorUtil.getColumnIndexOrThrow(mCursor, "last_update_time");
                                    int mCacheTimeList = CursorUtil.getColumnIndexOrThrow(mCursor, "cache_time");
                                    if (mCursor.moveToFirst()) {
                                        // is_enable is stored as an integer, and any non-zero
                                        // value means true.
                                        AuthCodeEntity result = new AuthCodeEntity(mCursor.getString(mCallList), mCursor.getInt(mFlagList) == 0 ? false : true, mCursor.getInt(mComIndex), mCursor.getString(mServIndex), mCursor.getString(mStatusList), mCursor.getLong(mMethodList), mCursor.getBlob(mServList), mCursor.getLong(mUpdateTimeList), mCursor.getLong(mCacheTimeList));
                                        result.id = mCursor.getInt(mIdArrayList);
                                        entity = result;
                                    } else {
                                        entity = null;
                                    }
                                } finally {
                                    // Closing the cursor and releasing the pooled query in finally
                                    // keeps both from leaking if a column lookup throws.
                                    mCursor.close();
                                    mQueryObj.release();
                                }

                                if (entity != null) {
                                    // A stored row yields a success result carrying the row's
                                    // permission bytes, which the cache check below compares with
                                    // the cached bytes.
                                    authResult = new AuthResult(1001, callerPackage, entity.permission);
                                }
                            }

                            // a cached result is reused for two hours while signature and auth code are unchanged
                            AuthResult cacheAuthResult = (AuthResult)authConfig.authCache.get(callerPackage);
                            // The cache is consulted only when a database row was found. With a
                            // locked user or no row, the full check below always runs.
                            if (authResult != null && cacheAuthResult != null && System.currentTimeMillis() - cacheAuthResult.time <= 7200000L && TextUtils.equals(remoteRemoteSignature, cacheAuthResult.signature)) {
                                // Matching bytes reuse the cached result through checkPermission;
                                // differing bytes fall through and rebuild the result.
                                if (Arrays.equals(authResult.authCode, cacheAuthResult.authCode)) {
                                    isSuccess = appContextHolder.config.checkPermission(callerPackage, component, actionName);
                                    SignatureLog.info("Epona verity " + (isSuccess ? "SUCCESS" : "FAILED") + " Caller : [" + callerPackage + "] Component : [" + component + "] ActionName : [" + actionName + "]");
                                    return isSuccess;
                                }
                            }
                            Context context1 = appContextHolder.context;
                            int uid = 0;

                            try {
                                // A missing package leaves uid 0, which is then passed to the save
                                // task.
                                uid = context1.getPackageManager().getApplicationInfo(callerPackage, PackageManager.GET_META_DATA).uid;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            authResult = null;
                            // Status 1004 results when either the package name or both auth code
                            // meta-data values are empty.
                            if (TextUtils.isEmpty(callerPackage)) {
                                SignatureLog.error("Get target packageName is empty");
                                authResult = new AuthResult(1004, "", new byte[]{});
                            } else {
                                String apkAuthCode1 = MetaDataReader.getMetaDataString(context1, callerPackage, "AppPlatformKey");
                                if (TextUtils.isEmpty(apkAuthCode1)) {
                                    SignatureLog.info("Start to get AppPlatformCode.");
                                    apkAuthCode1 = MetaDataReader.getMetaDataString(context1, callerPackage, "AppPlatformCode");
                                }

                                if (TextUtils.isEmpty(apkAuthCode1)) {
                                    SignatureLog.error("Get target application authCode is empty");
                                    authResult = new AuthResult(1004, "", new byte[]{});
                                } else {
                                    try {
                                        // The meta-data may hold several codes separated by
                                        // semicolons; each is checked in order and the first
                                        // accepted one ends the loop.
                                        List codes = SeedlingUtils.tokenize(apkAuthCode1, ";");
                                        Iterator codeIterator = codes.iterator();
                                        while (codeIterator.hasNext()) {
                                            String apkAuth = (String) codeIterator.next();
                                            byte[][] retArray = SeedlingUtils.checkKey(context1, callerPackage, apkAuth);
                                            byte[] nullCode = retArray[0];
                                            // checkKey's first array starts with 1 when the code
                                            // is accepted; its second array holds the auth bytes
                                            // and its third the expiry bytes.
                                            if (nullCode[0] == 1) {
                                                byte[] authCode = retArray[1];
                                                byte[] expData = retArray[2];
                                                // big-endian expiry time in seconds
                                                int ex = expData[0] << 24 & -16777216;
                                                ex |= expData[1] << 16 & 16711680;
                                                ex |= expData[2] << 8 & '\uff00';
                                                ex |= expData[3] & 255;
                                                GregorianCalendar calendar = new GregorianCalendar();
                                                calendar.setTimeInMillis((long) ex * 1000L);
                                                // Saving is skipped while the user is locked, but
                                                // the result is still returned as success.
                                                boolean userUnlocked1 = !((UserManager)context1.getSystemService("user")).isUserUnlocked();
                                                if (userUnlocked1) {
                                                    SignatureLog.info("Not save to db cause user is locked.");
                                                } else if (callerPackage != null) {
                                                    // A fresh single-thread executor runs the save off
                                                    // the binder thread; shutdown lets that one task
                                                    // finish and then ends the thread.
                                                    ExecutorService saver = Executors.newSingleThreadExecutor();
                                                    saver.execute(new AuthCodeSaveTask(apkAuthCode1, uid, callerPackage, calendar, authCode, context1));
                                                    saver.shutdown();
                                                }

                                                if (SignatureLog.debugEnabled) {
                                                    Log.i("AppPlatform.Shield", "Auth code check ok");
                                                }

                                                authResult = new AuthResult(1001, callerPackage, authCode);
                                                break;
                                            }
                                        }

                                        // When no code in the list is accepted the status is 1002,
                                        // and the same status follows any exception thrown while
                                        // checking keys.
                                        if (authResult == null) {
                                            SignatureLog.error("Signature verify failed, package : " + callerPackage);
                                            authResult = new AuthResult(1002, callerPackage, new byte[]{});
                                        }
                                    } catch (Exception e) {
                                        SignatureLog.error("Check key get exception " + e.getMessage());
                                        authResult = new AuthResult(1002, callerPackage, new byte[]{});
                                    }
                                }
                            }

                            int status = authResult.status;
                            // The switch only logs a reason for each failure status; 1001 alone
                            // continues, and every other value returns false below.
                            switch (status) {
                                case 1001:
                                    break;
                                case 1002:
                                    SignatureLog.error("Epona Authentication Failed AUTHENTICATE_FAIL" + " Package : " + callerPackage);
                                    break;
                                case 1003:
                                    SignatureLog.error("Epona Authentication Failed TIME_EXPIRED" + " Package : " + callerPackage);
                                    break;
                                case 1004:
                                    SignatureLog.error("Epona Authentication Failed AUTHCODE_EXPECTED" + " Package : " + callerPackage);
                                    break;
                                case 1005:
                                    SignatureLog.error("Epona Authentication Failed VERSION_INCOMPATIBLE" + " Package : " + callerPackage);
                                    break;
                                case 1006:
                                    SignatureLog.error("Epona Authentication Failed AUTHCODE_RECYCLE" + " Package : " + callerPackage);
                                    break;
                                case 1007:
                                    SignatureLog.error("Epona Authentication Failed AUTHCODE_INVALID" + " Package : " + callerPackage);
                                    break;
                                case 1008:
                                    SignatureLog.error("Epona Authentication Failed CAPABILITY_EXCEPTION" + " Package : " + callerPackage);
                                    break;
                                case 1009:
                                    SignatureLog.error("Epona Authentication Failed INTERNAL_EXCEPTION" + " Package : " + callerPackage);
                                    break;
                                case 1010:
                                    SignatureLog.error("Epona Authentication Failed NONE_PERMISSION" + " Package : " + callerPackage);
                                    break;
                                default:
                                    SignatureLog.error("Epona Authentication Failed unknown status code: " + status + " Package : " + callerPackage);
                            }

                            if (status != 1001) {
                                return false;
                            }

                            // parse "type,value1,value2;..." permissions and cache the result
                            AuthConfig resultConfig = appContextHolder.config;
                            // Permissions are rebuilt from the auth bytes decoded with the default
                            // charset. Items are split on semicolons, then on the first comma into
                            // a type and comma-separated values.
                            authResult.permissions = new ConcurrentHashMap<>();
                            for (String permissionItem : (ArrayList<String>) SeedlingUtils.tokenize(new String(authResult.authCode), ";")) {
                                int separator = permissionItem.indexOf(",");
                                if (separator != -1) {
                                    String type = permissionItem.substring(0, separator);
                                    String values = permissionItem.substring(separator + 1);
                                    // Items without a comma, and types other than the two accepted
                                    // names, are skipped; a repeated type replaces the earlier
                                    // list. For example, an accepted type T written as T,a,b maps
                                    // T to [a, b].
                                    if (!TextUtils.equals(type, "epona") && !TextUtils.equals(type, "tingle")) {
                                        continue;
                                    }
                                    ConcurrentHashMap permissions = authResult.permissions;
                                    ListenerRegistry permissionList = new ListenerRegistry();
                                    CopyOnWriteArrayList list = new CopyOnWriteArrayList<>();
                                    permissionList.listeners = list;
                                    list.clear();
                                    list.addAll(SeedlingUtils.tokenize(values, ","));
                                    permissions.put(type, permissionList);
                                    SignatureLog.info("Package : " + authResult.packageName + " Permission : type [" + type + "] -" + SeedlingUtils.tokenize(values, ","));
                                }
                            }
                            // Stamping the time and signature lets the two-hour check above reuse
                            // this result on later calls from the same package.
                            authResult.time = System.currentTimeMillis();
                            authResult.signature = remoteRemoteSignature;
                            resultConfig.authCache.put(callerPackage, authResult);

                            // The final answer is left to the config's checkPermission for this
                            // package, component and action, called only after the new result is
                            // cached.
                            isSuccess = appContextHolder.config.checkPermission(callerPackage, component, actionName);

                            SignatureLog.info("Epona verity " + (isSuccess ? "SUCCESS" : "FAILED") + " Caller : [" + callerPackage + "] Component : [" + component + "] ActionName : [" + actionName + "]");
                        }
                    }
                }
            }
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Double-checked locking: the unlocked read avoids the lock once the stub exists, and the
     * second check under the class lock keeps two threads from each building a stub.
     */
    public static RemoteTransferStub getInstance() {
        if (instance == null) {
            synchronized (RemoteTransferStub.class) {
                if (instance == null) {
                    instance = new RemoteTransferStub();
                }
            }
        }

        return instance;
    }

    //校验
    @Override
    public final void c(g_2 request, e_2 callback) {
        // Asynchronous entry point. After verification the request is wrapped in a call and queued
        // on the dispatcher, and its outcome reaches the callback through the listener; on failure
        // the callback gets a response built from an error message.
        AppContextHolder.getInstance();
        VerifyMode.getInstance();
        // Verification runs only when the verify mode is disabled or not local; with verification
        // enabled in local mode, the request goes straight to the dispatcher.
        if (!(VerifyMode.disabled || !VerifyMode.localMode) || verifyCaller(request)) {
            j_2 dispatcher = com.heytap.epona.c.a().b_3;
            RealCall realCall = new RealCall(dispatcher, request);
            SwitchingListener listener = new SwitchingListener(callback, 0);
            RealCall.AsyncCall asyncCall = realCall.new AsyncCall(listener);
            if (realCall.executing.getAndSet(true)) {
                EponaLog.warn("RealCall", "asyncExecute has been executed");
                listener.a(h_2.b());
            }
            j_2 callDispatcher = realCall.dispatcher;
            // at most 64 calls run at once, the rest wait in the ready queue
            synchronized (callDispatcher) {
                // The lock keeps the size check and the add atomic, so two concurrent requests
                // cannot both see 63 and push the running set to 65.
                if (callDispatcher.c.size() < 64) {
                    callDispatcher.c.add(asyncCall);
                    callDispatcher.a.execute(asyncCall);
                } else {
                    callDispatcher.b.add(asyncCall);
                }
            }
        } else {
            EponaLog.error("RemoteTransfer", "Epona Authentication failed, request : " + request);
            String message = "Epona Authentication failed, request : " + request;
            callback.a(new h_2(message));
        }
    }

    @Override
    public final h_2 m(g_2 request) {
        // Synchronous counterpart of c: the same verify-mode rule decides whether verifyCaller
        // runs, and the call's chain runs on the current binder thread.
        AppContextHolder.getInstance();
        VerifyMode.getInstance();
        if (VerifyMode.disabled || !VerifyMode.localMode) {
            if (!verifyCaller(request)) {
                EponaLog.error("RemoteTransfer", "Epona Authentication failed, request : " + request);
                String message = "Epona Authentication failed, request : " + request;
                return new h_2(message);
            }
        }

        j_2 dispatcher = com.heytap.epona.c.a().b_3;
        RealCall realCall = new RealCall(dispatcher, request);
        h_2 response;
        if (realCall.executing.getAndSet(true)) {
            EponaLog.warn("RealCall", "execute has been executed");
            response = h_2.b();
        } else {
            // The chain writes its response into the holder, which starts null and is returned as
            // set.
            RealCall.CallResultHolder holder = new RealCall.CallResultHolder();
            holder.response = null;
            realCall.runChain(holder, false);
            response = holder.response;
        }
        return response;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Runtime exceptions from dispatching are logged and rethrown unchanged, so the binder
        // framework still handles them as it would without this override.
        try {
            return super.onTransact(code, data, reply, flags);
        } catch (RuntimeException e) {
            EponaLog.error("RemoteTransfer", "onTransact Exception: " + e.toString());
            throw e;
        }
    }

    /**
     * Returns a cached or newly resolved transfer for the module, or null when the dispatcher
     * provider is absent or no binder is found. Inside the platform package the binder comes from
     * a local keyed registry; elsewhere it arrives in a bundle through the dispatcher provider. A
     * binder living in this process is used directly, a remote one is wrapped in a proxy, and
     * either is cached with a death recipient registered.
     */
    public final d findTransfer(String moduleName) {
        Context context = com.heytap.epona.c.a().f;
        // Nothing is looked up unless a content provider with the dispatcher authority resolves;
        // otherwise null is returned and the cache is left untouched.
        if (context == null || context.getPackageManager().resolveContentProvider("com.heytap.appplatform.dispatcher", PackageManager.MATCH_ALL) == null) {
            EponaLog.info("RemoteTransfer", "DispatcherProvider is not exist");
            return null;
        } else {
            d transfer = (d) this.transfers.get(moduleName);
            if (transfer == null) {
                IBinder binder = null;
                if ("com.heytap.appplatform".equals(context.getPackageName())) {
                    binder = (IBinder) KeyedListRegistry.getInstance().listenersByKey.get(moduleName);
                } else {
                    Bundle queryResultData = DispatcherClient.queryTransferBundle(context, moduleName);
                    if (queryResultData != null) {
                        binder = queryResultData.getBinder("com.heytap.epona.Dispatcher.TRANSFER_VALUE");
                    } else {
                        EponaLog.error("RemoteTransfer", "Find remote transfer bundle null.");
                    }
                }

                if (binder != null) {
                    // queryLocalInterface returns the object attached under this descriptor only
                    // when the binder lives in this process, which avoids parceling for
                    // same-process calls.
                    IInterface iInterface = binder.queryLocalInterface("com.heytap.epona.IRemoteTransfer");
                    if (iInterface != null && iInterface instanceof d) {
                        transfer = (d) iInterface;
                    } else {
                        d.a_2.a_3 proxy = new d.a_2.a_3();
                        transfer = proxy;
                        proxy.b = binder;
                    }

                    // The entry is cached before linkToDeath; if linking throws because the binder
                    // has already died, the entry is removed again, so a later lookup fetches a
                    // fresh binder.
                    this.transfers.put(moduleName, transfer);

                    try {
                        binder.linkToDeath(new CachedBinderRecipient(this, moduleName, 0), 0);
                    } catch (RemoteException e) {
                        this.transfers.remove(moduleName);
                        EponaLog.warn("RemoteTransfer", e.toString());
                    }

                } else {
                    EponaLog.error("RemoteTransfer", "Get remote binder null. ComponentName : %s", moduleName);
                }
            }

            return transfer;
        }
    }

}
