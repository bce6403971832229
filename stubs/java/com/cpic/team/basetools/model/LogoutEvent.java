package com.cpic.team.basetools.model;

/**
 * Stand-in for the outside basetools library's event, which can't be had here: posted on
 * EventBus when the session has ended and the user must log in again. It carries nothing.
 */
public class LogoutEvent {
}
