/*
 * Checks SimpleQuery against a live PostgreSQL database, through a table that is dropped and
 * recreated before every test. The tests record the contract the wrapper is expected to keep. An
 * unknown column makes the call return 0 and an unknown type name makes it return -1, without
 * changing rows. Limit and offset of 0 are treated as no bound. getLastQuery exposes the exact SQL
 * text produced.
 */
package dbConnection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Pruebas de SimpleQuery contra el servidor desechable de scripts/with-postgres,
 * alcanzado como db.example gracias a scripts/hosts (ver pom.xml).
 */
public class SimpleQueryTest {

	static final String DATABASE = "simplequery";
	static final String USER = "simplequery";
	static final String PASS = "simplequery";
	/**
	 * Column list shared by insertRows and rows, so both work on the same two columns.
	 */
	static final String[] ID_NAME = {"id", "name"};

	SimpleQuery sq;

	@Before
	public void createTable() throws SQLException {
		// A new instance per test, so no test sees another's connection state or rows.
		sq = new SimpleQuery(DATABASE, USER, PASS);
		try (Statement st = sq.getConnection().createStatement()) {
			st.execute("drop table if exists item");
			// created_at has a default, so inserts that leave it out still get the current date,
			// which deleteByFieldAndByCondition depends on.
			st.execute("create table item (id int, name varchar(40), price double precision, big bigint,"
					+ " active boolean, made date, data bytea, created_at date default current_date)");
		}
	}

	@After
	public void close() throws SQLException {
		// Guarded because some tests close the connection themselves before this runs.
		if (!sq.getConnection().isClosed()) {
			sq.closeConnection();
		}
	}

	/** Inserta una fila (id, "n" + id) por cada id */
	private void insertRows(int... ids) {
		for (int id : ids) {
			assertEquals(1, sq.insert("item", ID_NAME, new String[] {"int", "String"}, new Object[] {id, "n" + id}));
		}
	}

	/** Filas (id, name) de la tabla, ordenadas por id */
	private Object[][] rows() {
		return sq.select("item", ID_NAME, "", "id", 0, 0);
	}

	@Test
	public void connectsToDefaultServer() throws SQLException {
		assertTrue(sq.getConnection().isValid(2));
		assertEquals("jdbc:postgresql://db.example/" + DATABASE, sq.getConnection().getMetaData().getURL());
	}

	@Test
	public void wrongPasswordLeavesNoConnectionAndPrintsError() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		SimpleQuery wrong;
		// stderr is redirected because the failed connection is reported there rather than thrown;
		// the finally block restores it even if an assertion fails.
		System.setErr(new PrintStream(printed, true, "UTF-8"));
		try {
			wrong = new SimpleQuery(DATABASE, USER, "otra");
			// With no connection, insertOne still returns 0 instead of throwing.
			assertEquals(0, wrong.insertOne("item", "id", "int", 1));
			wrong.closeConnection();
		} finally {
			System.setErr(err);
		}
		assertNull(wrong.getConnection());
		assertTrue(printed.toString("UTF-8").contains("Hubo un error durante la conexión a la base de datos"));
		assertTrue(printed.toString("UTF-8").contains("PSQLException"));
	}

	@Test
	public void wrapsExistingConnection() throws SQLException {
		Connection con = DriverManager.getConnection("jdbc:postgresql://localhost/" + DATABASE, USER, PASS);
		SimpleQuery wrapped = new SimpleQuery(con);
		assertEquals(1, wrapped.insertOne("item", "id", "int", 7));
		wrapped.closeConnection();
		assertTrue(con.isClosed());
		// Reading through sq, a separate connection, shows that the row written by the wrapped
		// connection was committed before it was closed.
		assertEquals(7, sq.selectOne("item", "id", "", "", 0, 0));
	}

	@Test
	public void insertOneAndInsertTypedRow() {
		// Unknown column "nombre" yields 0 rows changed, not -1.
		assertEquals(0, sq.insertOne("item", "nombre", "String", "uno"));
		assertEquals(1, sq.insertOne("item", "name", "String", "uno"));
		assertEquals("insert into item (name) values (('uno'))", sq.getLastQuery());

		java.sql.Date made = java.sql.Date.valueOf("2026-12-16");
		Object[] values = {2, "dos", 2.5, 20000000000L, true, made, new byte[] {1, 2, 3}};
		String[] fields = {"id", "name", "price", "big", "active", "made", "data"};
		assertEquals(1, sq.insert("item", fields,
				new String[] {"int", "String", "double", "long", "boolean", "date", "bytes"}, values));
		// Only a prefix is compared, because the text after the date literal is not pinned down
		// here.
		assertTrue(sq.getLastQuery(), sq.getLastQuery().startsWith("insert into item (id, name , price , big , active , made , data )"
				+ " values (('2'::int4) , ('dos') , ('2.5'::double precision) , ('20000000000'::int8) , ('TRUE'::boolean) , ('2026-12-16"));
		// Each value read back must equal the one written, with the same Java type and the same
		// byte content.
		assertArrayEquals(values, sq.select("item", fields, "id = 2", "", 0, 0)[0]);
	}

	@Test
	public void selectOneWithConditionAndOrder() {
		insertRows(3, 1, 2);
		// Fails on an unknown column and returns null.
		assertNull(sq.selectOne("item", "nombre", "", "", 0, 0));
		assertEquals("n3", sq.selectOne("item", "name", "id > 1", "id desc", 0, 0));
		assertEquals("select name from item WHERE id > 1 ORDER BY id desc", sq.getLastQuery());
		// Sorted by id the rows are n1, n2, n3. Offset 1 skips n1 and limit 1 keeps n2.
		assertEquals("n2", sq.selectOne("item", "name", "", "id", 1, 1));
		assertNull(sq.selectOne("item", "name", "id = 99", "", 0, 0));
	}

	@Test
	public void selectRowsWithLimitAndOffset() {
		insertRows(5, 4, 3, 2, 1);
		assertNull(sq.select("item", ID_NAME, "nombre = 'n1'", "", 0, 0));
		// Limit 0 and offset 0 return all five rows in id order, whatever the insertion order was.
		assertArrayEquals(new Object[][] {{1, "n1"}, {2, "n2"}, {3, "n3"}, {4, "n4"}, {5, "n5"}}, rows());
		assertArrayEquals(new Object[][] {{2, "n2"}, {3, "n3"}}, sq.select("item", ID_NAME, "id > 1", "id", 2, 0));
		// Offset 3 skips ids 1 to 3, leaving only ids 4 and 5 for a limit of 3.
		assertArrayEquals(new Object[][] {{4, "n4"}, {5, "n5"}}, sq.select("item", ID_NAME, "", "id", 3, 3));
		// An empty condition leaves out the WHERE clause entirely.
		assertEquals("SELECT  id ,  name  FROM item ORDER BY id LIMIT 3 OFFSET 3", sq.getLastQuery());
	}

	@Test
	public void updateOneAndUpdate() {
		insertRows(1, 2, 3);
		assertEquals(0, sq.updateOne("item", "nombre", "String", "x", "id = 1"));
		assertEquals(1, sq.updateOne("item", "name", "String", "cambiado", "id = 2"));
		assertEquals("update item set name = ('cambiado') WHERE id = 2", sq.getLastQuery());
		// Rows 2 and 3 match id >= 2, hence a count of 2.
		assertEquals(2, sq.update("item", new String[] {"name", "price"}, new String[] {"String", "double"},
				new Object[] {"x", 1.5}, "id >= 2"));
		// price was never set for row 1, so it reads back as null.
		assertArrayEquals(new Object[][] {{1, "n1", null}, {2, "x", 1.5}, {3, "x", 1.5}},
				sq.select("item", new String[] {"id", "name", "price"}, "", "id", 0, 0));
	}

	@Test
	public void updateOneWritesInputStream() {
		insertRows(1);
		// Both type names "inputStream" and "binaryStream" are accepted for writing stream
		// contents into a bytea column.
		assertEquals(1, sq.updateOne("item", "data", "inputStream", new ByteArrayInputStream(new byte[] {9}), "id = 1"));
		assertArrayEquals(new byte[] {9}, (byte[]) sq.selectOne("item", "data", "id = 1", "", 0, 0));
		assertEquals(1, sq.updateOne("item", "data", "binaryStream", new ByteArrayInputStream(new byte[] {8}), "id = 1"));
		assertArrayEquals(new byte[] {8}, (byte[]) sq.selectOne("item", "data", "id = 1", "", 0, 0));
	}

	@Test
	public void deleteByFieldAndByCondition() {
		insertRows(1, 2, 3);
		assertEquals(0, sq.delete("item", "nombre", "int", 2));
		assertEquals(1, sq.delete("item", "id", "int", 2));
		assertEquals(1, sq.delete("item", "name = 'n3' and created_at = current_date"));
		// For this condition the call is expected to return -1 and delete nothing, so row 1
		// survives.
		assertEquals(-1, sq.delete("item", "id = 1 or name <> 'DROP'"));
		assertArrayEquals(new Object[][] {{1, "n1"}}, rows());
	}

	@Test
	public void unknownTypeGivesMinusOneAndChangesNothing() {
		insertRows(1);
		// Every operation given an unrecognised type name returns -1, and the final check shows
		// the table unchanged.
		assertEquals(-1, sq.insertOne("item", "id", "entero", 2));
		assertEquals(-1, sq.insert("item", ID_NAME, new String[] {"int", "texto"}, new Object[] {2, "n2"}));
		assertEquals(-1, sq.updateOne("item", "name", "texto", "x", "id = 1"));
		assertEquals(-1, sq.update("item", ID_NAME, new String[] {"int", "texto"}, new Object[] {5, "x"}, "id = 1"));
		assertEquals(-1, sq.delete("item", "id", "entero", 1));
		assertArrayEquals(new Object[][] {{1, "n1"}}, rows());
	}

	@Test
	public void closeConnectionClosesIt() throws SQLException {
		sq.closeConnection();
		// getConnection still returns the object after closing, so callers can test isClosed.
		assertTrue(sq.getConnection().isClosed());
	}
}
