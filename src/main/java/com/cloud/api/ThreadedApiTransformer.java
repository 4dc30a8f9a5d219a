package com.cloud.api;

import e.h_2;

class ThreadedApiTransformer implements h_2.c_2
{
    final ApiBase api;

    ThreadedApiTransformer(ApiBase api) {
        this.api = api;
    }

    @Override
    public Object call(Object obj) {
        h_2 observable = (h_2)obj;
        
        return observable
            .b(e.g.a_2.c())
            .a(e.a.b.a_2.a())
            .a(new ThreadedResultMapper(this));
    }
}
