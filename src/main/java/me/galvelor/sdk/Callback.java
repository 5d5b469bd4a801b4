package me.galvelor.sdk;

/**
 * Receives one result, such as an ad's reward flag or a share's status map.
 */
public interface Callback<T> {
    void accept(T t);
}
