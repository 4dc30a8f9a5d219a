package com.cloud.api;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.converter.JsonConverterFactory;
import com.cloud.api.http.AppPackageInterceptor;
import com.cloud.api.http.ContextCookieStore;
import com.cloud.api.http.PersistentCookieJar;
import com.cloud.api.model.ApiRequest;
import com.cloud.api.proxy.ServiceInvocationHandler;

import e.h_2;

import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.ac;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Service proxy entry for invoking remote http method.
 */
public class ApiBase implements ApiClient
{
    
    private final Context context;
    
    final h_2.c_2 threadedTransformer =
        new ThreadedApiTransformer(this);
    
    final h_2.c_2 transformer =
        new ApiTransformer(this);
    
    public ApiBase(Context context) {
        this.context = context;
    }
    
    /**
     * Builds OkHttpClient with necessary initialization parameters and plugin interceptors.
     * @param context the Context.
     */
    public static ac createHttpClient(Context context) {
        // Use the platform's default trust managers
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            ac.a_2 builder = new ac().y();

            okhttp3.a.a_2 logging = new okhttp3.a.a_2();
            logging.a(okhttp3.a.a_2.a_3.NONE);

            AppPackageInterceptor apiInterceptor = new AppPackageInterceptor(context.getPackageName());

            ContextCookieStore cookieStore = new ContextCookieStore(context);
            PersistentCookieJar cookieJar = new PersistentCookieJar<>(cookieStore);

            return builder
                .a(10L, TimeUnit.SECONDS)
                .c(10L, TimeUnit.SECONDS)
                .b(10L, TimeUnit.SECONDS)
                .a(sslSocketFactory)
                .a(cookieJar)
                .a(logging)
                .a(apiInterceptor)
                .a();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Retrofit retrofit;

    /**
     * Initializes retrofit with specified http client and customized converter factory
     * @param context the Context.
     */
    private static Retrofit createRetrofit(Context context) {
        if (retrofit == null) {

            String mspUrl = UserSession.getInstance(context).getDebugMspUrl();
            if(TextUtils.isEmpty(mspUrl))
                mspUrl = "http://www.mobile-service.example:8180/msp/";

            ac client = createHttpClient(context);
            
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
    public <T> h_2<T> toObservable(ApiRequest<T> request) {        
        return h_2.a(new RequestOnSubscribe(this, request));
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
    protected <T> h_2.c_2<ApiRequest<T>, T> getThreadedTransformer() {
        return threadedTransformer;
    }
    
    protected <T> h_2.c_2<ApiRequest<T>, T> getTransformer() {
        return transformer;
    }
}
