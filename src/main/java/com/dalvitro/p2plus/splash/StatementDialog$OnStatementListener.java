/*
 * Callback type with one agree() method for accepting a statement.
 */
package com.dalvitro.p2plus.splash;

 public interface StatementDialog$OnStatementListener {
       void agree();
 }
