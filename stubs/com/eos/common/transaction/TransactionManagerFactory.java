/*
 * Stand-in for the host platform's transaction manager: per-thread transactions over the JDBC
 * connections ConnectionHelper enlists. A joined begin() is ended by its own commit() or
 * rollback(); a rollback there makes the outer commit roll back.
 */
package com.eos.common.transaction;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class TransactionManagerFactory {

	private static final int PROPAGATION_REQUIRES_NEW = 3;

	private static final ThreadLocal<LinkedList<Transaction>> TRANSACTIONS = new ThreadLocal<LinkedList<Transaction>>() {
		protected LinkedList<Transaction> initialValue() {
			return new LinkedList<Transaction>();
		}
	};

	private static class Transaction {
		Map<String, Connection> connections = new LinkedHashMap<String, Connection>();
		int joined;
		boolean rollbackOnly;
	}

	private static final ITransactionManager MANAGER = new ITransactionManager() {
		public void begin() {
			begin(new int[0]);
		}

		public void begin(int[] propagation) {
			LinkedList<Transaction> stack = TRANSACTIONS.get();
			boolean requiresNew = propagation != null && propagation.length > 0
					&& propagation[0] == PROPAGATION_REQUIRES_NEW;
			if (stack.isEmpty() || requiresNew) {
				stack.push(new Transaction());
			} else {
				stack.peek().joined++;
			}
		}

		public void commit() {
			end(true);
		}

		public void rollback() {
			end(false);
		}

		private void end(boolean commit) {
			LinkedList<Transaction> stack = TRANSACTIONS.get();
			if (stack.isEmpty()) {
				throw new IllegalStateException("No transaction on this thread");
			}
			Transaction tx = stack.peek();
			if (tx.joined > 0) {
				tx.joined--;
				tx.rollbackOnly |= !commit;
				return;
			}
			stack.pop();
			SQLException failure = null;
			for (Connection conn : tx.connections.values()) {
				try {
					if (commit && !tx.rollbackOnly) {
						conn.commit();
					} else {
						conn.rollback();
					}
				} catch (SQLException e) {
					failure = e;
				} finally {
					try {
						conn.close();
					} catch (SQLException e) {
						// ignore
					}
				}
			}
			if (failure != null) {
				throw new IllegalStateException("Transaction end failed", failure);
			}
		}
	};

	public static ITransactionManager getTransactionManager() {
		return MANAGER;
	}

	/**
	 * The connections of the thread's current transaction by data source name, or null outside
	 * one.
	 */
	public static Map<String, Connection> getTransactionConnections() {
		LinkedList<Transaction> stack = TRANSACTIONS.get();
		return stack.isEmpty() ? null : stack.peek().connections;
	}
}
