/*
 * Declares an interface that has no members, so it defines no endpoints.
 */
package com.learn.team.download.api;

public interface UserAction {

}
