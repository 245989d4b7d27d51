package com.bradevex.memer.di;

import com.google.gson.GsonBuilder;
import com.bradevex.memer.api.MemeCache;
import com.bradevex.memer.api.MemeDataSource;
import com.bradevex.memer.api.MemeLocalSource;
import com.bradevex.memer.api.MemeRemoteSource;
import com.bradevex.memer.database.local.MyDatabase;
import com.bradevex.memer.data.dao.MemeDao;
import com.bradevex.memer.notifications.NotificationHelper;
import com.bradevex.memer.ui.viewmodel.MemesViewModel;
import com.bradevex.memer.utils.download.DownloadManager;
import com.pixplicity.easyprefs.library.Prefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import n.a.b.b_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule {

    /**
     * Static accessor so nested factories can reach the private builder.
     */
    public static final OkHttpClient getClient(AppModule appModule) {
        return appModule.buildClient();
    }

    private final OkHttpClient buildClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies for every call made through this
        // client.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient build = builder.build();
        return build;
    }

    /**
     * The returned function registers every binding below when the module is loaded.
     */
    public final Function1<b_2, n.a.c.a.a> createModule() {
        final class ModuleConfig extends Lambda implements Function1 {
            ModuleConfig() {
                super(1);
            }

            public final void configure(n.a.c.a.a module) {
                // Builds the Retrofit API from the stored base URL
                final class RetrofitFactory extends Lambda<MemeDataSource> implements Function1<n.a.b.e.a, MemeDataSource> {
                    RetrofitFactory() {
                        super(1);
                    }

                    @Override
                    public final MemeDataSource invoke(n.a.b.e.a it) {
                        OkHttpClient client = AppModule.getClient(AppModule.this);
                        // The preference value is used when present; otherwise the fallback URL is
                        // the base for all API calls.
                        String baseUrl = Prefs.getString("base_url", "http://example.com/");
                        Retrofit.Builder builder = new Retrofit.Builder();
                        builder.baseUrl(baseUrl);
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // Both the Gson settings and the client must be set before the builder is
                        // built, because the API is created from that built instance.
                        gsonBuilder.setLenient();
                        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
                        builder.client(client);
                        return builder.build().create(MemeDataSource.class);
                    }
                }

                RetrofitFactory singleRetrofit = new RetrofitFactory();
                // Single means one API instance is shared; a changed base URL takes effect only
                // when a new instance is created.
                n.a.c.b.b_2 kind = n.a.c.b.b_2.Single;
                n.a.c.b.a factory = new n.a.c.b.a<>("", Reflection.getOrCreateKotlinClass(MemeDataSource.class), null, null, kind, false, false, null, singleRetrofit, 140, null);
                module.b().add(factory);

                DatabaseFactory db = new DatabaseFactory(module);
                kind = n.a.c.b.b_2.Single;
                // One database instance for the app, so every DAO comes from the same connection.
                n.a.c.b.a versioned = new n.a.c.b.a<>("", Reflection.getOrCreateKotlinClass(MyDatabase.class), null, null, kind, false, false, null, db, 140, null);
                module.b().add(versioned);

                MemeDaoFactory memeDaoTest = new MemeDaoFactory(module);
                kind = n.a.c.b.b_2.Single;
                n.a.c.b.a memeDao = new n.a.c.b.a<>("", Reflection.getOrCreateKotlinClass(MemeDao.class), null, null, kind, false, false, null, memeDaoTest, 140, null);
                module.b().add(memeDao);

                Function1 downloader = DownloadManagerFactory.INSTANCE;
                kind = n.a.c.b.b_2.Single;
                n.a.c.b.a orientedDownloader = new n.a.c.b.a<>("", Reflection.getOrCreateKotlinClass(DownloadManager.class), null, null, kind, false, false, null, downloader, 140, null);
                module.b().add(orientedDownloader);

                RepositoryFactory memesViewModel = new RepositoryFactory(module);
                // Factory kind gives each request a new view model, while it still shares the
                // singletons underneath.
                kind = n.a.c.b.b_2.Factory;
                n.a.c.b.a definition1 = new n.a.c.b.a<>("", Reflection.getOrCreateKotlinClass(MemesViewModel.class), null, null, kind,
                        false, false, null, memesViewModel, 140, null);
                module.b().add(definition1);

                ContextRepositoryFactory notificationHelper = new ContextRepositoryFactory(module);
                kind = n.a.c.b.b_2.Single;
                n.a.c.b.a definition5 = new n.a.c.b.a<>("", Reflection.getOrCreateKotlinClass(NotificationHelper.class), null, null, kind,
                        false, false, null, notificationHelper, 140, null);
                module.b().add(definition5);

                // MemeLocalSource is bound to a LocalMemeSource, and each lookup builds a new
                // wrapper around the single DAO.
                MemeRepositoryFactory memeLocalSource = new MemeRepositoryFactory(module);
                kind = n.a.c.b.b_2.Factory;
                n.a.c.b.a definition2 = new n.a.c.b.a<>("", Reflection.getOrCreateKotlinClass(MemeLocalSource.class), null, null, kind,
                        false, false, null, memeLocalSource, 140, null);
                module.b().add(definition2);

                RemoteDataSourceFactory remoteSource = new RemoteDataSourceFactory(module);
                kind = n.a.c.b.b_2.Factory;
                n.a.c.b.a definition3 = new n.a.c.b.a<>("", Reflection.getOrCreateKotlinClass(MemeRemoteSource.class), null, null, kind,
                        false, false, null, remoteSource, 140, null);
                module.b().add(definition3);

                // MemeCache resolves to a new MemeRepository each time, built from new remote and
                // local sources.
                UseCaseFactory memeCache = new UseCaseFactory(module);
                kind = n.a.c.b.b_2.Factory;
                n.a.c.b.a definition4 = new n.a.c.b.a<>("", Reflection.getOrCreateKotlinClass(MemeCache.class), null, null, kind,
                        false, false, null, memeCache, 140, null);
                module.b().add(definition4);
            }

            @Override
            public Object invoke(Object module) {
                configure((n.a.c.a.a) module);
                return Unit.INSTANCE;
            }
        }
        // Every registered definition uses the same default flags and no qualifier, so each type
        // may be bound once only.
        return n.a.c.c.a.b(null, false, false, new ModuleConfig(), 7, null);
    }
}
