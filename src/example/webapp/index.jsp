<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="urn:cssbox" prefix="x" %>
<html>
<head><title>cssbox example</title></head>
<body>
<h1>cssbox example</h1>
<x:cssbox height="100" width="200">Default colours, <%= 6 * 7 %></x:cssbox>
<x:cssbox height="120" width="300" boxBackground="#925E3A" cornerBackground="yellow"
          boxColor="white" textColor="navy">Colours set</x:cssbox>
<x:cssbox cond="false">Plain text, no box</x:cssbox>
</body>
</html>
