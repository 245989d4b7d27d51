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

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.KoinContext;
import org.koin.core.parameter.ParameterList;
import org.koin.dsl.context.ModuleDefinition;
import org.koin.dsl.definition.BeanDefinition;
import org.koin.dsl.definition.Kind;
import org.koin.dsl.module.ModuleKt;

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
    public final Function1<KoinContext, ModuleDefinition> createModule() {
        final class ModuleConfig extends Lambda implements Function1 {
            ModuleConfig() {
                super(1);
            }

            public final void configure(ModuleDefinition module) {
                // Builds the Retrofit API from the stored base URL
                final class RetrofitFactory extends Lambda<MemeDataSource> implements Function1<ParameterList, MemeDataSource> {
                    RetrofitFactory() {
                        super(1);
                    }

                    @Override
                    public final MemeDataSource invoke(ParameterList it) {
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
                Kind kind = Kind.Single;
                BeanDefinition factory = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MemeDataSource.class), null, null, kind, false, false, null, singleRetrofit, 140, null);
                module.getDefinitions().add(factory);

                DatabaseFactory db = new DatabaseFactory(module);
                kind = Kind.Single;
                // One database instance for the app, so every DAO comes from the same connection.
                BeanDefinition versioned = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MyDatabase.class), null, null, kind, false, false, null, db, 140, null);
                module.getDefinitions().add(versioned);

                MemeDaoFactory memeDaoTest = new MemeDaoFactory(module);
                kind = Kind.Single;
                BeanDefinition memeDao = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MemeDao.class), null, null, kind, false, false, null, memeDaoTest, 140, null);
                module.getDefinitions().add(memeDao);

                Function1 downloader = DownloadManagerFactory.INSTANCE;
                kind = Kind.Single;
                BeanDefinition orientedDownloader = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(DownloadManager.class), null, null, kind, false, false, null, downloader, 140, null);
                module.getDefinitions().add(orientedDownloader);

                RepositoryFactory memesViewModel = new RepositoryFactory(module);
                // Factory kind gives each request a new view model, while it still shares the
                // singletons underneath.
                kind = Kind.Factory;
                BeanDefinition definition1 = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MemesViewModel.class), null, null, kind,
                        false, false, null, memesViewModel, 140, null);
                module.getDefinitions().add(definition1);

                ContextRepositoryFactory notificationHelper = new ContextRepositoryFactory(module);
                kind = Kind.Single;
                BeanDefinition definition5 = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(NotificationHelper.class), null, null, kind,
                        false, false, null, notificationHelper, 140, null);
                module.getDefinitions().add(definition5);

                // MemeLocalSource is bound to a LocalMemeSource, and each lookup builds a new
                // wrapper around the single DAO.
                MemeRepositoryFactory memeLocalSource = new MemeRepositoryFactory(module);
                kind = Kind.Factory;
                BeanDefinition definition2 = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MemeLocalSource.class), null, null, kind,
                        false, false, null, memeLocalSource, 140, null);
                module.getDefinitions().add(definition2);

                RemoteDataSourceFactory remoteSource = new RemoteDataSourceFactory(module);
                kind = Kind.Factory;
                BeanDefinition definition3 = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MemeRemoteSource.class), null, null, kind,
                        false, false, null, remoteSource, 140, null);
                module.getDefinitions().add(definition3);

                // MemeCache resolves to a new MemeRepository each time, built from new remote and
                // local sources.
                UseCaseFactory memeCache = new UseCaseFactory(module);
                kind = Kind.Factory;
                BeanDefinition definition4 = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MemeCache.class), null, null, kind,
                        false, false, null, memeCache, 140, null);
                module.getDefinitions().add(definition4);
            }

            @Override
            public Object invoke(Object module) {
                configure((ModuleDefinition) module);
                return Unit.INSTANCE;
            }
        }
        // Every registered definition uses the same default flags and no qualifier, so each type
        // may be bound once only.
        return ModuleKt.module$default(null, false, false, new ModuleConfig(), 7, null);
    }
}
