/*
 * Exercises RemoteTransferStub under Robolectric through the state reached via c.a(). It covers
 * synchronous calls through m and asynchronous ones through c, and the order in which custom
 * entries, components and static providers answer. It also covers the cap on running asynchronous
 * calls, remote binders found through a content provider and dropped on death, and caller checks
 * by uid, signature and cached authorization. tearDown empties every shared registry so no test
 * sees another's leftovers.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.util.Base64;

import app.authcode.AuthCodeSaveTask;
import app.ipc.BinderCache;
import app.listener.ListenerRegistry;
import app.provider.StaticProvider;
import app.result.AuthResult;
import app.shield.AppContextHolder;
import app.signature.SignatureHelper;
import com.heytap.epona.a_2;
import com.heytap.epona.b;
import com.heytap.epona.c;
import com.heytap.epona.d;
import com.heytap.epona.e_2;
import com.heytap.epona.g_2;
import com.heytap.epona.h_2;
import com.heytap.epona.j_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowSigningInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemoteTransferStubTest {
    /**
     * Two different certificates, so the app's package and a foreign package carry mismatching
     * signatures.
     */
    private static final String CERT_A = "MIIBNTCB26ADAgECAgh2hVxRDKCUZTAKBggqhkjOPQQDAjAOMQwwCgYDVQQDEwNvbmUwIBcNMjYxMjE1MjMwNjUyWhgPMjEyNjExMjEyMzA2NTJaMA4xDDAKBgNVBAMTA29uZTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABJokl4minY8VZHF/1xCbarGEf56K/cGbuqzXytyBuvzNz0U10prtKKFK7U9UVPICCCyfDngK9Lh1kV8yyjPOMiujITAfMB0GA1UdDgQWBBRwaio6VQa+O0sWfJhc1AV4P7e9MzAKBggqhkjOPQQDAgNJADBGAiEArisqRV6Qysd6OekuvOyTynROINfN5fWQJgFDp1s98coCIQCMBv+b8D9NfRI4yotMQvwPFeMa60GtujDAN7dBQyhirg==";
    private static final String CERT_B = "MIIBNjCB3KADAgECAgkA17sSHUHlxpgwCgYIKoZIzj0EAwIwDjEMMAoGA1UEAxMDdHdvMCAXDTI2MTIxNTIzMDcwMVoYDzIxMjYxMTIxMjMwNzAxWjAOMQwwCgYDVQQDEwN0d28wWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQeiA6IoIWTqC5C1Fklz/PC7AMPEh8yxDl+uaqNVrbaEABRq9N5LEi98Kf092xwMz+3sx7luPnXTsSZ4JRV23UooyEwHzAdBgNVHQ4EFgQUMsIe7m7x8t+UuTPSCxYQyu4sde8wCgYIKoZIzj0EAwIDSQAwRgIhAJNcihciPxmOp1l7kqA7sEFpcAfJvN61E/AZKQ9fkMqzAiEA2Rk+jvredi0fcewSVyEBknjxZAZ31kjjCjI08nVdVos=";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        c.a().d = app;
        c.a().f = app;
        AppContextHolder.getInstance().context = app;
        AppContextHolder.getInstance().config.context = app;
    }

    @After
    public void tearDown() throws InterruptedException {
        j_2 dispatcher = c.a().b_3;
        // Waits at most 100 × 20 ms, two seconds, for dispatcher.c to empty before the registries
        // are cleared.
        for (int i = 0; i < 100 && !dispatcher.c.isEmpty(); i++) {
            Thread.sleep(20); // async calls leave the running queue just after answering
        }
        // Clearing these means a component, provider, custom entry, cache entry or platform
        // signature set by one test cannot reach the next.
        components().clear();
        ((ConcurrentHashMap) c.a().c_3.providerMap).clear();
        c.a().a.clear();
        AppContextHolder.getInstance().config.authCache.clear();
        AppContextHolder.getInstance().config.platformSignature = null;
    }

    private static ConcurrentHashMap<String, Object> components() {
        return (ConcurrentHashMap<String, Object>) c.a().c_3.componentMap;
    }

    private static h_2 call(String component, String action) {
        return RemoteTransferStub.getInstance().m(new g_2(component, action, null));
    }

    @Test
    public void registeredComponentAnswersSyncAndAsync_unknownGetsDefault() throws Exception {
        components().put("Clock", new b() {
            @Override
            public h_2 a(g_2 request) {
                // request.b carries the second constructor argument, so the request for "now" is
                // answered "time for now".
                return new h_2(1, "time for " + request.b, null);
            }

            @Override
            public void b(g_2 request, a_2 callback) {
                callback.a(a(request));
            }
        });
        RemoteTransferStub stub = RemoteTransferStub.getInstance();

        assertEquals("time for now", stub.m(new g_2("Clock", "now", null)).b);

        CountDownLatch answered = new CountDownLatch(1);
        h_2[] async = new h_2[1];
        // c answers through the callback instead of returning a value. The latch waits up to five
        // seconds for the callback, which may arrive on another thread.
        stub.c(new g_2("Clock", "later", null), new e_2.a_2() {
            @Override
            public void a(h_2 response) {
                async[0] = response;
                answered.countDown();
            }
        });
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertEquals("time for later", async[0].b);

        // Nothing is registered as Nobody, so the answer's text equals that of h_2.b().
        assertEquals(h_2.b().b, stub.m(new g_2("Nobody", "now", null)).b);
    }

    @Test
    public void verifyCaller_systemUidPasses_foreignSignatureRefused() throws Exception {
        // The app's own package gets CERT_A and the foreign one CERT_B, and uid 4242 is mapped to
        // the foreign package.
        sign(app.getPackageName(), CERT_A);
        sign("com.example.foreign", CERT_B);
        shadowOf(app.getPackageManager()).setPackagesForUid(4242, "com.example.foreign");
        g_2 request = new g_2("Clock", "now", null);

        // 1000 is Android's system uid, which passes with nothing else set up for it.
        ShadowBinder.setCallingUid(1000);
        assertTrue(RemoteTransferStub.verifyCaller(request));

        ShadowBinder.setCallingUid(4242);
        assertFalse(RemoteTransferStub.verifyCaller(request));
        // Clock has no component in this test, so the reply is the refusal text rather than the
        // unknown-name default.
        assertTrue(RemoteTransferStub.getInstance().m(request).b.startsWith("Epona Authentication failed"));
    }

    @Test
    public void verifyCaller_localVersionPlatformSignatureStillRefusesAForeignCaller() throws Exception {
        sign(app.getPackageName(), CERT_A);
        sign("com.example.foreign", CERT_B);
        shadowOf(app.getPackageManager()).setPackagesForUid(4242, "com.example.foreign");
        // Even with a platform signature configured, a caller signed with CERT_B is still refused.
        AppContextHolder.getInstance().config.platformSignature = "728E6B5E6D3FAA00E2DE12CC464D027BFFE2DD87329967F72028F2FD13C122E9";
        ShadowBinder.setCallingUid(4242);
        assertFalse(RemoteTransferStub.verifyCaller(new g_2("Clock", "now", null)));
    }

    @Test
    public void chainOrder_customInterceptorsThenComponentThenStaticProvider() {
        components().put("Clock", new b() {
            @Override
            public h_2 a(g_2 request) {
                return new h_2(1, "component", null);
            }

            @Override
            public void b(g_2 request, a_2 callback) {
            }
        });
        // Clock is both a component and a provider; Torch is only a provider.
        ConcurrentHashMap<String, Object> providers = (ConcurrentHashMap<String, Object>) c.a().c_3.providerMap;
        providers.put("Clock", (StaticProvider) request -> new h_2(1, "provider", null));
        providers.put("Torch", (StaticProvider) request -> new h_2(1, "provider " + request.b, null));

        // The component answer wins for Clock, while Torch falls through to its provider, which
        // sees the action "on".
        assertEquals("component", call("Clock", "now").b);
        assertEquals("provider on", call("Torch", "on").b);

        // An entry added to c.a().a answers through chain.callback ahead of the component, so
        // Clock now gets "custom".
        c.a().a.add(chain -> chain.callback.a(new h_2(1, "custom", null)));
        assertEquals("custom", call("Clock", "now").b);
    }

    @Test
    public void dispatcherRunsAtMost64AsyncCallsAndQueuesTheRest() throws Exception {
        // release holds every Slow call open for up to ten seconds, so none finish while the
        // collections are counted; answered expects all 65 replies.
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(65);
        components().put("Slow", new b() {
            @Override
            public h_2 a(g_2 request) {
                return null;
            }

            @Override
            public void b(g_2 request, a_2 callback) {
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                callback.a(new h_2(1, "slow", null));
            }
        });
        // 65 is one more than the 64 the test expects in dispatcher.c, so exactly one lands in
        // dispatcher.b.
        for (int i = 0; i < 65; i++) {
            RemoteTransferStub.getInstance().c(new g_2("Slow", "run", null), new e_2.a_2() {
                @Override
                public void a(h_2 response) {
                    answered.countDown();
                }
            });
        }
        j_2 dispatcher = c.a().b_3;
        // Nothing waits between the loop and here, so c must have placed each call before
        // returning. The dispatcher's monitor is held while both sizes are read.
        synchronized (dispatcher) {
            assertEquals(64, dispatcher.c.size());
            assertEquals(1, dispatcher.b.size());
        }
        // Once released, all 65 calls, the held-back one included, must answer within ten seconds.
        release.countDown();
        assertTrue(answered.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void remoteComponentAndCachedProviderAreReachedByBinderAndDroppedOnDeath() {
        // Dispatcher hands out whatever binder is in its static field, so the field is set before
        // the provider is created.
        RemoteModule module = new RemoteModule();
        Dispatcher.module = module;
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.heytap.appplatform.dispatcher";
        info.packageName = app.getPackageName();
        info.name = Dispatcher.class.getName();
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        Robolectric.buildContentProvider(Dispatcher.class).create(info);
        RemoteTransferStub stub = RemoteTransferStub.getInstance();

        // "remote now" can only come from RemoteModule.m, reached through the binder that
        // Dispatcher hands out for Remote.
        assertEquals("remote now", call("Remote", "now").b);
        d transfer = stub.findTransfer("Remote");
        // Identity comparison: the second lookup must return the same cached object.
        assertTrue(transfer == stub.findTransfer("Remote"));

        // Provided is reached through BinderCache, since Dispatcher answers only for Remote.
        BinderCache.getInstance().cacheBinder("Provided", module);
        assertEquals("remote later", call("Provided", "later").b);

        // RemoteModule only records death recipients, so the test fires them by hand to mimic the
        // remote side dying.
        for (IBinder.DeathRecipient recipient : module.recipients) {
            recipient.binderDied();
        }
        assertFalse(stub.transfers.containsKey("Remote"));
        assertFalse(BinderCache.getInstance().binders.containsKey("Provided"));
    }

    @Test
    public void authCodePath_cachedResultGrantsByItsPermissionsForTwoHours() throws Exception {
        // Only the package name reported through c.a().d changes; every other call still goes to
        // the test application.
        c.a().d = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.heytap.appplatform";
            }
        };
        PackageInfo client = sign("com.example.client", CERT_B);
        // The client's application info gives uid 4343 and the AppPlatformKey meta-data code1, the
        // same code the save task is given.
        client.applicationInfo = new ApplicationInfo();
        client.applicationInfo.packageName = client.packageName;
        client.applicationInfo.uid = 4343;
        client.applicationInfo.metaData = new Bundle();
        client.applicationInfo.metaData.putString("AppPlatformKey", "code1");
        shadowOf(app.getPackageManager()).installPackage(client);
        shadowOf(app.getPackageManager()).setPackagesForUid(4343, "com.example.client");
        ShadowBinder.setCallingUid(4343);
        byte[] payload = "epona,Clock".getBytes();
        // run() is called directly, so the task finishes on the test thread before any check.
        new AuthCodeSaveTask("code1", 4343, "com.example.client", new GregorianCalendar(), payload, app).run();
        // The entry gets the client's SHA256 signature hash, taken from its installed CERT_B, and
        // the current time, so it matches the package and looks fresh.
        AuthResult cached = new AuthResult(1001, "com.example.client", payload);
        cached.signature = SignatureHelper.getSignatureHash(app, "SHA256", "com.example.client");
        cached.time = System.currentTimeMillis();
        ListenerRegistry epona = new ListenerRegistry();
        // The listener list names only Clock, so Clock passes below and Torch is refused.
        epona.listeners = new CopyOnWriteArrayList<>(Arrays.asList("Clock"));
        cached.permissions = new ConcurrentHashMap<>();
        cached.permissions.put("epona", epona);
        AppContextHolder.getInstance().config.authCache.put("com.example.client", cached);

        assertTrue(RemoteTransferStub.verifyCaller(new g_2("Clock", "now", null)));
        assertFalse(RemoteTransferStub.verifyCaller(new g_2("Torch", "on", null)));
        // past two hours the code is checked anew, and without a valid key it is refused
        cached.time -= 7200001L;
        assertFalse(RemoteTransferStub.verifyCaller(new g_2("Clock", "now", null)));
    }

    private PackageInfo sign(String pkg, String cert) throws Exception {
        PackageInfo info = new PackageInfo();
        try {
            // An already installed package, such as the app's own, keeps its other fields; a new
            // one gets only its name.
            info = app.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            info.packageName = pkg;
        }
        // SigningInfo comes from Robolectric's Shadow factory, and its signatures are set through
        // ShadowSigningInfo. The Base64 text is decoded to the certificate bytes that the
        // Signature wraps.
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo))
                .setSignatures(new Signature[] {new Signature(Base64.decode(cert, Base64.DEFAULT))});
        info.signingInfo = signingInfo;
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    /** A remote module: no local interface attached, so callers reach it through the binder proxy. */
    static final class RemoteModule extends d.a_2 {
        /**
         * Collected instead of linked, so the test can fire each recipient itself.
         */
        final ArrayList<IBinder.DeathRecipient> recipients = new ArrayList<>();

        @Override
        public void linkToDeath(IBinder.DeathRecipient deathRecipient, int flags) {
            recipients.add(deathRecipient);
        }

        @Override
        public h_2 m(g_2 request) {
            return new h_2(1, "remote " + request.b, null);
        }

        @Override
        public void c(g_2 request, e_2 callback) {
            callback.a(m(request));
        }
    }

    /** The dispatcher host: hands out the remote module's binder for module "Remote". */
    public static final class Dispatcher extends ContentProvider {
        static IBinder module;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            // Any other key, or none, gets an empty bundle, so only Remote is found through this
            // provider.
            if ("Remote".equals(extras.getString("com.heytap.epona.Dispatcher.TRANSFER_KEY"))) {
                result.putBinder("com.heytap.epona.Dispatcher.TRANSFER_VALUE", module);
            }
            return result;
        }

        @Override
        public boolean onCreate() {
            // ContentProvider.onCreate reports whether the provider loaded. The data methods below
            // are bare stubs that ContentProvider requires.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }
}
