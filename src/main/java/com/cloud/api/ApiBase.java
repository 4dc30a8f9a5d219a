package com.cloud.api;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.converter.JsonConverterFactory;
import com.cloud.api.http.AppPackageInterceptor;
import com.cloud.api.http.ContextCookieStore;
import com.cloud.api.http.PersistentCookieJar;
import com.cloud.api.model.ApiRequest;
import com.cloud.api.proxy.ServiceInvocationHandler;

import rx.Observable;

import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Service proxy entry for invoking remote http method.
 */
public class ApiBase implements ApiClient
{
    
    final Context context;
    
    final Observable.Transformer threadedTransformer =
        new ThreadedApiTransformer(this);
    
    final Observable.Transformer transformer =
        new ApiTransformer(this);
    
    public ApiBase(Context context) {
        this.context = context;
    }
    
    /**
     * Builds OkHttpClient with necessary initialization parameters and plugin interceptors.
     * @param context the Context.
     */
    public static OkHttpClient createHttpClient(Context context) {
        // Use the platform's default trust managers
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((java.security.KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

            AppPackageInterceptor apiInterceptor = new AppPackageInterceptor(context.getPackageName());

            ContextCookieStore cookieStore = new ContextCookieStore(context);
            PersistentCookieJar cookieJar = new PersistentCookieJar<>(cookieStore);

            return builder
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .sslSocketFactory(sslSocketFactory, trustManager)
                .cookieJar(cookieJar)
                .addInterceptor(logging)
                .addInterceptor(apiInterceptor)
                .build();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Retrofit retrofit;

    /**
     * The server's base URL (the debug setting when set, else the default): the web pages use it too.
     */
    public static String getBaseUrl(Context context) {
        return createRetrofit(context).baseUrl().toString();
    }

    /**
     * Initializes retrofit with specified http client and customized converter factory
     * @param context the Context.
     */
    private static Retrofit createRetrofit(Context context) {
        if (retrofit == null) {

            String mspUrl = UserSession.getInstance(context).getDebugMspUrl();
            if(TextUtils.isEmpty(mspUrl))
                mspUrl = "https://www.mobile-service.example:8180/msp/";

            OkHttpClient client = createHttpClient(context);
            
            retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(mspUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .build();
        }

        return retrofit;
    }

    /**
     * Creates an instance of the specified service class.
     * @param serviceClass the interface class for declaring remote methods
     */
    public <T> T createService(Class<T> serviceClass) {

        Retrofit retrofit = createRetrofit(context);
        return retrofit.create(serviceClass);
    }
    
    /**
     * Instance remote interface class and applies the result transformer.
     */
    public <T> T createServiceProxy(Class<T> serviceClass) {
        Retrofit retrofit = createRetrofit(context);
        T client = retrofit.create(serviceClass);
        
        return (T)Proxy.newProxyInstance(serviceClass.getClassLoader(), 
            new Class[]{ serviceClass }, new ServiceInvocationHandler(context, client, this));
    }
    
    /**
     * Wraps a request into an observable.
     */
    public <T> Observable<T> toObservable(ApiRequest<T> request) {        
        return Observable.create(new RequestOnSubscribe(this, request));
    }
    
    /**
     * The observable transformer enables composability on an Observable<ApiRequest<T>> 
     * so we can take away the cold Observable subscribing mapping logic from Observable.
     * Here this composable function will transform the Observable<ApiRequest<T>> to 
     * the observable which would invoke the remote call in background thread and 
     * receive the Observable<T> callback.
     * 
     * @return the transformer for executing cold ApiRequest<T> to Observable<T> transformer
     * with observeOn and subscribeOn threaded. 
     */
    protected <T> Observable.Transformer<ApiRequest<T>, T> getThreadedTransformer() {
        return threadedTransformer;
    }
    
    protected <T> Observable.Transformer<ApiRequest<T>, T> getTransformer() {
        return transformer;
    }
}
