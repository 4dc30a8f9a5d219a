/*
 * Holds values in a fixed-length array sized at construction; add overwrites a slot without
 * shifting the others, and size returns that length, not how many slots are filled.
 */
package com.hikvision.common.generic;

/**
 * 基于数组实现简单的List<T>，不支持序列化
 *
 * @param <T> 泛型类型
 */
public class SimpleArrayList<T> {
    private T[] dataSet;

    public SimpleArrayList(int size) {
        this.dataSet = (T[]) new Object[size];
    }

    public T get(int index) {
        return dataSet[index];
    }

    public void add(int index, T obj) {
        dataSet[index] = obj;
    }

    public int size() {
        return dataSet.length;
    }
}
