// Stand-in for the host platform's service base class; no member of it is used.
package com.engine.core.impl;

public class Service {
}
