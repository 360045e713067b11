/*
 * Stand-in for the maker's com.teldatro.open.paasclient.WdzWechatClient: injected by
 * NewDeviceServiceImpl but never called, so the bean has no members.
 */
package com.teldatro.open.paasclient;

import org.springframework.stereotype.Component;

@Component
public class WdzWechatClient {
}
