/*
 * Builds the Koin module that wires the app's dependency graph. It covers an OkHttp-backed
 * Retrofit MemeDataSource, the Room database and its DAO, a download manager, a notification
 * helper, the local and remote meme sources, a repository registered as MemeCache, and
 * MemesViewModel. createModule returns a function; when Koin runs it, ModuleConfig.configure
 * appends one BeanDefinition per type to the module's definitions, each pairing a type with a
 * factory object. The factories in this package resolve their own dependencies from the Koin
 * registry when called. The graph runs from MemesViewModel through MemeCache to the sources, and
 * from MemeDao through MyDatabase.
 */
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
     * Static accessor used by RetrofitFactory; each call builds a new client.
     */
    public static final OkHttpClient getClient(AppModule appModule) {
        return appModule.buildClient();
    }

    private final OkHttpClient buildClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and the full request and response bodies of every call made
        // through this client.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

    /**
     * Returns the module-building function; the definitions are only added when that function is
     * invoked with a ModuleDefinition.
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
                        // Read on each invocation, but the definition is Kind.Single, so Koin
                        // keeps the first result and later changes to base_url are not seen by
                        // that cached instance. Retrofit rejects a base URL whose path does not
                        // end in a slash.
                        String baseUrl = Prefs.getString("base_url", "http://example.com/");
                        Retrofit.Builder builder = new Retrofit.Builder();
                        builder.baseUrl(baseUrl);
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as
                        // unquoted names.
                        gsonBuilder.setLenient();
                        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
                        builder.client(client);
                        return builder.build().create(MemeDataSource.class);
                    }
                }

                RetrofitFactory retrofitFactory = new RetrofitFactory();
                // Kind.Single: Koin builds one MemeDataSource on the first request and reuses it.
                BeanDefinition memeDataSourceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MemeDataSource.class), null, null, Kind.Single, false, false, null, retrofitFactory, 140, null);
                module.getDefinitions().add(memeDataSourceDefinition);

                DatabaseFactory databaseFactory = new DatabaseFactory(module);
                // A single database instance, shared by every MemeDao request through
                // MemeDaoFactory.
                BeanDefinition databaseDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MyDatabase.class), null, null, Kind.Single, false, false, null, databaseFactory, 140, null);
                module.getDefinitions().add(databaseDefinition);

                MemeDaoFactory memeDaoFactory = new MemeDaoFactory(module);
                BeanDefinition memeDaoDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MemeDao.class), null, null, Kind.Single, false, false, null, memeDaoFactory, 140, null);
                module.getDefinitions().add(memeDaoDefinition);

                // Uses the shared factory object, since creating a DownloadManager needs nothing
                // from the registry.
                Function1 downloadManagerFactory = DownloadManagerFactory.INSTANCE;
                BeanDefinition downloadManagerDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(DownloadManager.class), null, null, Kind.Single, false, false, null, downloadManagerFactory, 140, null);
                module.getDefinitions().add(downloadManagerDefinition);

                MemesViewModelFactory memesViewModelFactory = new MemesViewModelFactory(module);
                // Kind.Factory: each request for MemesViewModel runs the factory again, giving a
                // new view model that resolves its own MemeCache.
                BeanDefinition memesViewModelDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MemesViewModel.class), null, null, Kind.Factory,
                        false, false, null, memesViewModelFactory, 140, null);
                module.getDefinitions().add(memesViewModelDefinition);

                NotificationHelperFactory notificationHelperFactory = new NotificationHelperFactory(module);
                BeanDefinition notificationHelperDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(NotificationHelper.class), null, null, Kind.Single,
                        false, false, null, notificationHelperFactory, 140, null);
                module.getDefinitions().add(notificationHelperDefinition);

                LocalMemeSourceFactory localSourceFactory = new LocalMemeSourceFactory(module);
                // The local source, remote source and MemeCache are also Kind.Factory, so each
                // MemeCache built for a view model gets fresh sources. The MemeDataSource under
                // the remote source stays a shared singleton.
                BeanDefinition localSourceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MemeLocalSource.class), null, null, Kind.Factory,
                        false, false, null, localSourceFactory, 140, null);
                module.getDefinitions().add(localSourceDefinition);

                RemoteMemeSourceFactory remoteSourceFactory = new RemoteMemeSourceFactory(module);
                BeanDefinition remoteSourceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MemeRemoteSource.class), null, null, Kind.Factory,
                        false, false, null, remoteSourceFactory, 140, null);
                module.getDefinitions().add(remoteSourceDefinition);

                MemeRepositoryFactory repositoryFactory = new MemeRepositoryFactory(module);
                // MemeRepositoryFactory builds a MemeRepository, which this definition serves to
                // requests for MemeCache.
                BeanDefinition memeCacheDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MemeCache.class), null, null, Kind.Factory,
                        false, false, null, repositoryFactory, 140, null);
                module.getDefinitions().add(memeCacheDefinition);
            }

            @Override
            public Object invoke(Object module) {
                // Koin passes the definition as Object; the cast throws ClassCastException if
                // anything else is passed.
                configure((ModuleDefinition) module);
                return Unit.INSTANCE;
            }
        }
        return ModuleKt.module$default(null, false, false, new ModuleConfig(), 7, null);
    }
}
