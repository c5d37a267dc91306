/*
 * Contract for objects that release their held resources when dispose is called.
 */
package com.rentenix.name.draw;

public interface IDisposable {
    void dispose();
}
